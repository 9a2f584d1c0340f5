/*
 * Stand-in for ttce.jinhe.step.StepSdk (vendor step-counter SDK): its set-up; with no step sensor there is nothing to
 * set up.
 */
package ttce.jinhe.step;

import android.content.Context;

public class StepSdk {

    public static void init(Context context) {
    }
}
