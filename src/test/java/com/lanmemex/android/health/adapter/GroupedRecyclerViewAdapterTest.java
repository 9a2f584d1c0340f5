package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.ui.DepartmentSickActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupedRecyclerViewAdapterTest {

    private LocalServer local;
    private HealthServer server;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        server = local.server;
        // a second-level department of 心血管内科 (id 1) with two diseases of its own
        server.store().cat("departments").add(row("id", "11", "name", "心律失常专科", "pid", "1", "show", true));
        server.store().cat("diseases").add(row("id", "111", "name", "房颤", "deptId", "11"));
        server.store().cat("diseases").add(row("id", "112", "name", "早搏", "deptId", "11"));
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /**
     * Disease picker: the right list groups the department's sub-departments (expandable, their diseases as children)
     * and its own diseases; a tap on a sub-department opens and closes it, a tap on a child picks that disease.
     */
    @Test
    public void subDepartmentsExpandIntoTheirDiseasesAndAChildIsPicked() throws Exception {
        DepartmentSickActivity activity = Robolectric.buildActivity(DepartmentSickActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lvRight);
        LocalServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("心律失常专科", "高血压", "冠心病"), rows(list));

        // The first tap on the header expands it. Its diseases appear right below it, indented by
        // rows().
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("心律失常专科", "  房颤", "  早搏", "高血压", "冠心病"), rows(list));

        // A second tap on the same header collapses it again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("心律失常专科", "高血压", "冠心病"), rows(list));

        // Expanded once more. rows() is called for its idle, so holders for the new positions
        // exist before position 2, "早搏", is looked up.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows(list);
        // The pick is made by clicking the child's tvName, not the whole row.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvName).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Sick picked = (Sick) shadowOf(activity).getResultIntent().getSerializableExtra("entity_key");
        assertEquals("112", picked.getId());
        assertEquals("早搏", picked.getName());
    }

    /** The texts of the list's rows (a child row shows tvName, a header tv_depart_name), once the list has laid them out. */
    private static List<String> rows(RecyclerView list) {
        // The idle lets the list lay out after the adapter changed. Until then
        // findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row counts as a header when it has tv_depart_name. Otherwise it is read as a child
            // through tvName.
            TextView header = holder.itemView.findViewById(R.id.tv_depart_name);
            texts.add(header != null ? header.getText().toString()
                    : "  " + ((TextView) holder.itemView.findViewById(R.id.tvName)).getText());
        }
        return texts;
    }

    /**
     * Alternating key and value. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
