package p2;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.locale.g10;
import app.locale.ba0;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad service's init manager: initialising finishes at once, with no network,
 * and calls the init listeners. The fields are what MainActivity.onCreate reads: a and e locks,
 * b the waiting listeners, c initialising, d initialised, f the service.
 */
public class u2_2 {
    private static u2_2 instance;

    public final Object a = new Object();
    public final List<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Service f;

    public static synchronized u2_2 b() {
        if (instance == null) instance = new u2_2();
        return instance;
    }

    /** the current status */
    public InitializationStatus a() {
        return new InitializationStatus(d);
    }

    /** connects to the service */
    public void e(Context context) throws RemoteException {
        if (f == null) f = new Service();
    }

    /** initialises on the calling thread */
    public void d(Context context) {
        f.initialize();
    }

    void finish() {
        List<OnInitializationCompleteListener> listeners;
        synchronized (a) {
            c = false;
            d = true;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(a());
        }
        ba0.b("Initialization finished");
    }

    /** The ad service: it tells the listener (E0) once it has initialised. */
    public static class Service {
        private t2_2 listener;

        public void E0(t2_2 initListener) throws RemoteException {
            listener = initListener;
        }

        public void b4(g10 adapterCreator) throws RemoteException {
        }

        void initialize() {
            if (listener != null) listener.a();
        }
    }
}
