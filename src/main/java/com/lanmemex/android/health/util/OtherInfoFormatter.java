/*
 * Turns an OtherUserInfo's selected value ids and item list into display text. One method joins
 * the names of the selected items, and the other looks up the name of a single fixed item id.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;

import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.entity.OtherUserInfoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherInfoFormatter
{
	/**
	 * Example: valueIds "2,5" with items (2,A), (3,B), (5,C) gives "A,C". Names follow the item
	 * list order, not the id order. Null comes back when nothing matches or the input is missing.
	 */
	public static String joinItemNames(OtherUserInfo otherUserInfo)
	{
		String result = null;
		if (otherUserInfo != null
				&& !TextUtils.isEmpty(otherUserInfo.getValueIds())
				&& otherUserInfo.getItems() != null
				&& otherUserInfo.getItems().size() != 0)
		{
			// Ids are compared as exact strings, so a space after a comma, as in "2, 5", stops "
			// 5" from matching.
			List<String> valueIds = new ArrayList<String>(Arrays.asList(otherUserInfo.getValueIds().split(",")));
			if(valueIds.size() != 0)
			{
				for(OtherUserInfoItem item:otherUserInfo.getItems())
				{
					if(item != null
							&& !TextUtils.isEmpty(item.getItemId())
							&& !TextUtils.isEmpty(item.getItemName())
							&& valueIds.contains(item.getItemId()))
					{
						result = TextUtils.isEmpty(result) ? 
								item.getItemName():result+","+item.getItemName();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns null for missing input or an empty split, the first matching item's name, or an
	 * empty string when no item has the fixed id.
	 */
	public static String findSpecialItemName(OtherUserInfo otherUserInfo){
		String result = null;
		// 查找item的id为188的item的itemName 
		if (otherUserInfo != null
				&& !TextUtils.isEmpty(otherUserInfo.getValueIds())
				&& otherUserInfo.getItems() != null
				&& otherUserInfo.getItems().size() != 0)
		{
			List<String> valueIds = new ArrayList<String>(Arrays.asList(otherUserInfo.getValueIds().split(",")));
			if(valueIds.size() != 0)
			{
				for(OtherUserInfoItem item:otherUserInfo.getItems())
				{
					if(item != null
							&& !TextUtils.isEmpty(item.getItemId())
							&& !TextUtils.isEmpty(item.getItemName())
							&& "188".equals(item.getItemId()))
					{
						return item.getItemName();
					}
				}
				return "";
			}
			
		}
		return result;
	}
}
