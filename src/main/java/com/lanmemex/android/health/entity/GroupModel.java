/*
 * Builds sample group lists for grouped list views. Each group gets childCount ChildEntity items
 * built with false and is labelled with its 1-based index. The expandable variants build
 * ExpandableGroupEntity groups titled "周" plus the index, with 0.0F and false. Only the
 * two-argument variant adds one extra ChildEntity(true) at the end of each group.
 */
package com.lanmemex.android.health.entity;

import java.util.ArrayList;

public class GroupModel {
	/**
	 * @param groupCount
	 *            组个数
	 * @param childCount
	 *            子数目
	 */
	public static ArrayList<GroupEntity> getGroups(int groupCount, int childCount) {
		ArrayList<GroupEntity> groups = new ArrayList<GroupEntity>();
		// A groupCount of zero or less returns an empty list; a childCount of zero or less gives
		// groups with no children.
		for (int i = 0; i < groupCount; i++) {
			ArrayList<ChildEntity> children = new ArrayList<ChildEntity>();
			for (int j = 0; j < childCount; j++) {
				children.add(new ChildEntity(false));
			}
			groups.add(new GroupEntity("第" + (i + 1) + "组头部", "第" + (i + 1) + "组尾部", children));
		}
		return groups;
	}

	public static ArrayList<ExpandableGroupEntity> getExpandableGroups(int groupCount, int childCount) {
		ArrayList<ExpandableGroupEntity> groups = new ArrayList<ExpandableGroupEntity>();
		for (int i = 0; i < groupCount; i++) {
			ArrayList<ChildEntity> children = new ArrayList<ChildEntity>();
			for (int j = 0; j < childCount; j++) {
				children.add(new ChildEntity(false));
			}
			// Example: getExpandableGroups(2, 3) gives two groups of four children each, with only
			// the fourth built with true.
			children.add(new ChildEntity(true));
			groups.add(new ExpandableGroupEntity("周" + (i + 1), 0.0F, false, children));
		}
		return groups;
	}

	public static ArrayList<ExpandableGroupEntity> getExpandableGroups(int groupCount, int childCount, boolean isFooter) {
		ArrayList<ExpandableGroupEntity> groups = new ArrayList<ExpandableGroupEntity>();
		for (int i = 0; i < groupCount; i++) {
			ArrayList<ChildEntity> children = new ArrayList<ChildEntity>();
			for (int j = 0; j < childCount; j++) {
				children.add(new ChildEntity(false));
			}
			groups.add(new ExpandableGroupEntity("周" + (i + 1), 0.0F, false, children));
		}
		return groups;
	}
}
