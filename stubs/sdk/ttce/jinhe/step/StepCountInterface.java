/*
 * Stand-in for ttce.jinhe.step.StepCountInterface (vendor step-counter SDK): the step service's binder interface
 * (an AIDL interface; here the service runs in the app's process, so its binder is used directly).
 */
package ttce.jinhe.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface StepCountInterface extends IInterface {

    int getCurrentStep() throws RemoteException;

    abstract class Stub extends Binder implements StepCountInterface {

        public static StepCountInterface asInterface(IBinder obj) {
            return obj instanceof StepCountInterface ? (StepCountInterface) obj : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
