package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import ttce.jinhe.step.TodayStepService;

/**
 * The host's part that Robolectric leaves out, for the start and the tests that run MainActivity.
 * Tabs: Robolectric's own TabHost shadow only records the tabs, and the framework's LocalActivityManager launches through
 * parts of ActivityThread that Robolectric does not set up. With the shadows below the real TabHost runs and each tab's
 * activity is started, paused and resumed with MainActivity as its parent, its decor view shown in the tab content, as
 * on a device. Register with @Config(shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class}).
 * Bound services: see {@link #bindStepService()}.
 */
public class Host {

    /**
     * A device creates a service when it is bound and hands its binder to the caller; Robolectric hands null unless
     * told. The app binds one service, the step counter (the Health tab).
     */
    public static void bindStepService() {
        // The service is created through Robolectric so its onCreate has run before onBind is
        // asked for the binder.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TodayStepService.class);
        // Any later bindService for this intent connects to this binder instead of null.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.setupService(TodayStepService.class).onBind(intent));
    }

    /** No shadow methods: the real TabHost runs. */
    @Implements(TabHost.class)
    public static class Tabs extends ShadowViewGroup {
    }

    /** No shadow methods: the real TabSpec runs. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    /**
     * Starts the tab activities through Robolectric's controllers, following the parent's state. Each gets MainActivity
     * as its parent both in the framework's field and in Robolectric's shadow, which answers getParent().
     */
    @Implements(LocalActivityManager.class)
    public static class Activities {
        /**
         * These are labels for move, not an order; only equality between them is checked.
         */
        private static final int CREATED = 1, RESUMED = 2, PAUSED = 3, STOPPED = 4;

        @RealObject
        private LocalActivityManager manager;
        /**
         * One controller per tab id, reused when the tab is shown again, so a tab activity is
         * created once.
         */
        private final Map<String, ActivityController<? extends Activity>> tabs = new HashMap<>();
        private final Map<String, Integer> states = new HashMap<>();
        private String currentId;
        /**
         * Tracks whether MainActivity is resumed; a tab activity is only resumed while its parent
         * is.
         */
        private boolean resumed;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends Activity> tab = tabs.get(id);
            if (tab == null) {
                tab = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent);
                // The parent goes into both the framework's mParent field and the shadow, because
                // the shadow answers getParent().
                Activity parent = ReflectionHelpers.getField(manager, "mParent");
                ReflectionHelpers.setField(Activity.class, tab.get(), "mParent", parent);
                Shadows.shadowOf(tab.get()).setParent(parent);
                // Only create here; start and resume follow the parent's state through move.
                tab.create();
                tabs.put(id, tab);
                states.put(id, CREATED);
            }
            // Switching tabs pauses the old tab, but only while the parent is resumed; otherwise
            // it is already paused.
            if (!id.equals(currentId) && currentId != null && resumed) {
                move(currentId, PAUSED);
            }
            currentId = id;
            if (resumed) {
                move(id, RESUMED);
            }
            // TabHost shows this window's decor view in the tab content.
            return tab.get().getWindow();
        }

        /**
         * Applies one lifecycle step; any other pair, such as CREATED to PAUSED or PAUSED to
         * PAUSED, does nothing and leaves the state unchanged.
         */
        private void move(String id, int to) {
            ActivityController<? extends Activity> tab = tabs.get(id);
            int from = states.get(id);
            if (to == RESUMED && from != RESUMED) {
                if (from == CREATED) {
                    // A newly created activity must be started and post-created before its first
                    // resume.
                    tab.start().postCreate(null);
                } else if (from == STOPPED) {
                    // A stopped activity is restarted before it resumes; a paused one resumes
                    // directly.
                    tab.restart();
                }
                tab.resume().postResume();
            } else if (to == PAUSED && from == RESUMED) {
                tab.pause();
            } else if (to == STOPPED && (from == RESUMED || from == PAUSED)) {
                // Stopping from resumed passes through pause first, as the framework does.
                if (from == RESUMED) {
                    tab.pause();
                }
                tab.stop();
            } else {
                return;
            }
            states.put(id, to);
        }

        @Implementation
        protected void dispatchResume() {
            resumed = true;
            if (currentId != null) {
                move(currentId, RESUMED);
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            // Cleared first, so a tab switch while paused does not resume the new tab.
            resumed = false;
            if (currentId != null) {
                move(currentId, PAUSED);
            }
        }

        @Implementation
        protected void dispatchStop() {
            // Every tab stops, not only the current one; tabs that are only created are left as
            // they are.
            for (String id : tabs.keySet()) {
                move(id, STOPPED);
            }
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            for (ActivityController<? extends Activity> tab : tabs.values()) {
                tab.destroy();
            }
            // Clearing lets a later startActivity build fresh activities instead of reusing
            // destroyed ones.
            tabs.clear();
            states.clear();
            currentId = null;
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return currentId == null ? null : tabs.get(currentId).get();
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> tab = tabs.get(id);
            return tab == null ? null : tab.get();
        }
    }
}
