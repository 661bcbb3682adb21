package h5;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * Stands in for the media engine's player. It keeps what it is given (media items, current index
 * and position, play-when-ready, state, track selection parameters, listeners) and plays nothing:
 * whoever drives it sets the tracks and format and calls the listeners, as the engine would.
 */
public final class c0_2 extends a5.j_2 implements androidx.media3.exoplayer.ExoPlayer {
    public final m_2 builder;
    public final Looper looper = Looper.myLooper();
    public final u5.r_2 trackSelector;
    public final d5.ListenerSet<a5.v0_2> v = new d5.ListenerSet<>();
    public final i5.f_2 B;
    public final d5.i0_2 s;
    public final NoisyManager H = new NoisyManager();
    public final LockManager I = new LockManager();
    public final LockManager J = new LockManager();
    public final b0_2 N = Build.VERSION.SDK_INT >= 34 ? new b0_2() : null;
    public final d5.e0_2 M;
    public final i0_2 u = new i0_2();
    public final v5.d_2 D = new v5.g_2();
    public d1_2 z0 = new d1_2();
    public a5.w_2 d0;
    public Surface f0;
    public c5.c_2 p0;
    public boolean t0;
    public a5.j1_2 tracks = new a5.j1_2(ImmutableList.of());
    public List items = ImmutableList.of();
    public int index;
    public long position;
    public boolean playWhenReady;

    public c0_2(m_2 builder) {
        this.builder = builder;
        this.trackSelector = (u5.r_2) builder.e.get();
        Handler handler = new Handler(looper);
        this.s = new d5.i0_2(handler);
        this.B = new i5.f_2(new d5.i0_2(handler));
        ((v5.g_2) D).c.a.add(new v5.c_2(B));
        d5.z_2 registered = new d5.z_2() { };
        v.a(registered);
        this.M = new d5.e0_2(new d5.i0_2(handler), this, registered);
    }

    /** Throws unless called on the thread that built the player. */
    public void z0() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /**
     * The position stays at the last seek or reset here, while the engine's position advances
     * during playback.
     */
    public long U() {
        return position;
    }

    public long Z() {
        return position;
    }

    public a5.j1_2 X() {
        return tracks;
    }

    public a5.c1_2 W() {
        return new a5.c1_2(items);
    }

    public int S() {
        return index;
    }

    public void H(List mediaItems) {
        // No listener hears of the new timeline here, unlike the engine.
        items = mediaItems;
        index = 0;
        position = 0;
    }

    public void A(int mediaItemIndex, long positionMs, boolean repeat) {
        index = mediaItemIndex;
        position = positionMs;
    }

    public void B(int command, long positionMs) {
        position = positionMs;
    }

    /** Prepare: the state becomes buffering (2). */
    public void k0() {
        // The state always becomes buffering here, with no listener call, while the engine acts
        // only when idle and ends at once when there are no items.
        z0 = g0(z0, 2);
    }

    /**
     * Listeners are not told of the change here, unlike the engine.
     */
    public void p0(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void v() {
        p0(true);
    }

    /** Stop: the state becomes idle (1). */
    public void t0() {
        z0 = g0(z0, 1);
    }

    /** Playing an ad: never here. */
    public boolean k() {
        return false;
    }

    public u5.k e0() {
        return trackSelector.f();
    }

    public void r0(u5.k parameters) {
        trackSelector.j(parameters);
    }

    public void l0(d5.z_2 listener) {
        v.remove(listener);
    }

    /** Drops surface callbacks: no surface holder is ever attached here. */
    public void m0() {
    }

    public static d1_2 g0(d1_2 info, int state) {
        d1_2 copy = info.copy();
        copy.state = state;
        return copy;
    }

    /** Stands in for the noisy-audio manager. */
    public static final class NoisyManager {
        public void j(boolean enabled) {
        }
    }

    /** Stands in for a wake or wifi lock manager. */
    public static final class LockManager {
        public void c(boolean stayAwake) {
        }
    }
}
