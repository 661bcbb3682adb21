/*
 * Keeps PlayerViewModel in step with the player h5.c0_2 by handling its events: a tracks the frame
 * rate, c runs error fallbacks, k resets per-item state when the item changes, o checks video
 * support and applies preferred audio, and w starts the Dolby Vision watchdog and reports progress
 * at the end. Each fallback is skipped once its item id on the view model (hdrFallbackItemId,
 * audioFallbackItemId, decoderFallbackItemId, preferredTracksItemId) matches the current item. k
 * clears all of these except hdrFallbackItemId.
 */
package app.playback;

import a5.e1_2;
import a5.i1_2;
import a5.n1_2;
import a5.q0_2;
import a5.v0_2;

import android.os.SystemClock;
import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PlaybackEventListener implements v0_2 {
    public final PlayerViewModel viewModel;
    public final h5.c0_2 player;
    /**
     * This rate is used whenever the format reports a frame rate of 0.1 or less, or no format
     * exists.
     */
    public final float defaultFrameRate;
    public final boolean isDolbyVisionStream;
    /**
     * The Dolby Vision fallback in c and the watchdog in w run only when both this flag and
     * isDolbyVisionStream are true.
     */
    public final boolean dolbyVisionFallbackEnabled;

    /**
     * Only the hardware-decoder fallback in c uses the selector.
     */
    public final u5.r_2 trackSelector;

    public PlaybackEventListener(PlayerViewModel viewModel, h5.c0_2 player, float defaultFrameRate, boolean isDolbyVisionStream, boolean dolbyVisionFallbackEnabled, u5.r_2 trackSelector) {
        this.viewModel = viewModel;
        this.player = player;
        this.defaultFrameRate = defaultFrameRate;
        this.isDolbyVisionStream = isDolbyVisionStream;
        this.dolbyVisionFallbackEnabled = dolbyVisionFallbackEnabled;
        this.trackSelector = trackSelector;
    }

    @Override
    public final void a(n1_2 videoSize) {
        float frameRate;
        MutableFloatState videoFrameRate = this.viewModel.videoFrameRate;
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        h5.c0_2 player = this.player;
        player.z0();
        a5.w_2 videoFormat = player.d0;
        if (videoFormat != null) {
            frameRate = videoFormat.y;
        } else {
            frameRate = 0.0f;
        }
        // The negated test also sends NaN to the default, since NaN > 0.1 is false.
        if (!(frameRate > 0.1f)) {
            frameRate = this.defaultFrameRate;
        }
        // Small jitter is ignored: with 23.976 stored and 24.0 reported, the difference is 0.024,
        // so nothing is written. A default of 0.1 or less is never written.
        if (frameRate > 0.1f && Math.abs(videoFrameRate.getFloatValue() - frameRate) > 0.1f) {
            videoFrameRate.setFloatValue(frameRate);
        }
    }

    @Override
    public final void c(q0_2 error) {
        String selectedAudioMimeType;
        Intrinsics.checkNotNullParameter(error, "error");
        PlayerViewModel viewModel = this.viewModel;
        // The view model hears of every error before any fallback is chosen.
        PlayerViewModel.onPlayerError(viewModel, error);
        String itemId = viewModel.currentItemId;
        int errorCode = error.j;
        boolean isDecoderError = errorCode == 4001 || errorCode == 4003;
        // The Dolby Vision fallback needs code 4001 or 4003, a known item and an hdrFallbackItemId
        // that is not already this item. It returns before the audio and decoder branches, so such
        // an error never reaches the hardware-decoder fallback below.
        if (this.isDolbyVisionStream && this.dolbyVisionFallbackEnabled && isDecoderError && itemId != null && !Intrinsics.areEqual(viewModel.hdrFallbackItemId, itemId)) {
            Log.w("V-NXT_HDR", "DV decode failed -> fallback HDR10 base for item=" + itemId + " (" + error.a() + ")");
            // The message is set after the reload, because loadItem clears it.
            PlayerViewModel.reloadCurrentItem(viewModel);
            viewModel.setErrorMessage("Dolby Vision Wiedergabe fehlgeschlagen → Fallback auf HDR10 (kein Blackscreen).");
            return;
        }
        h5.c0_2 player = this.player;
        // Every path through this branch returns, so these codes never reach the decoder fallback.
        if (errorCode == 5001 || errorCode == 5002) {
            // Audio failure: first retry with a surround track, then with a stereo track
            if (itemId != null && !Intrinsics.areEqual(viewModel.audioFallbackItemId, itemId)) {
                viewModel.audioFallbackItemId = itemId;
                viewModel.audioFallbackStage = 0;
            }
            a5.j1_2 currentTracks = player.X();
            Intrinsics.checkNotNullExpressionValue(currentTracks, "getCurrentTracks(...)");
            UnmodifiableListIterator groupIterator = currentTracks.a.listIterator(0);
            Intrinsics.checkNotNullExpressionValue(groupIterator, "iterator(...)");
            // Takes the MIME type of the first selected track in the first group whose b.c is 1;
            // when no track is selected, the type stays null.
            trackSearch: while (true) {
                if (!groupIterator.hasNext()) {
                    selectedAudioMimeType = null;
                    break;
                }
                i1_2 group = (i1_2) groupIterator.next();
                if (group.b.c == 1) {
                    int length = group.a;
                    for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                        boolean selected = false;
                        try {
                            selected = group.e[trackIndex];
                        } catch (Throwable ignored) {
                        }
                        if (selected) {
                            selectedAudioMimeType = group.a(trackIndex).n;
                            break trackSearch;
                        }
                    }
                }
            }
            // The exclusions are three fixed MIME types plus the currently selected one, so
            // neither fallback can pick the format that just failed. For example, a selected
            // "audio/eac3" gives a set of four, while a null or blank type leaves three.
            Set<String> excludedMimeTypes = SetsKt.createSetBuilder();
            excludedMimeTypes.add("audio/true-hd");
            excludedMimeTypes.add("audio/vnd.dts.hd");
            excludedMimeTypes.add("audio/vnd.dts");
            if (selectedAudioMimeType != null && !StringsKt.isBlank(selectedAudioMimeType)) {
                excludedMimeTypes.add(selectedAudioMimeType);
            }
            excludedMimeTypes = SetsKt.build(excludedMimeTypes);
            // The position is read before any override, so a switched track restarts from it
            // through B(5, position).
            long position = player.U();
            // Stage 0 tries a surround track. If none is applied, the stage becomes 1 and the
            // stereo attempt below runs in the same call.
            if (viewModel.audioFallbackStage == 0) {
                a5.j1_2 tracks = player.X();
                Intrinsics.checkNotNullExpressionValue(tracks, "getCurrentTracks(...)");
                String errorName = error.a();
                String currentItemId = viewModel.currentItemId;
                boolean switched = false;
                if (currentItemId != null) {
                    if (!Intrinsics.areEqual(viewModel.audioFallbackItemId, currentItemId)) {
                        viewModel.audioFallbackItemId = currentItemId;
                        viewModel.audioFallbackStage = 0;
                    }
                    if (viewModel.audioFallbackStage < 1) {
                        e1_2 override = viewModel.findAudioTrackOverride(tracks, true, null, excludedMimeTypes, true);
                        if (override != null) {
                            switched = viewModel.applyTrackOverride(override, "fallback1_surround:".concat(errorName));
                            if (switched) {
                                viewModel.audioFallbackStage = 1;
                            }
                        }
                    }
                }
                // On success the stage stays at 1 and the method returns, so the next audio error
                // for this item goes straight to the stereo attempt.
                if (switched) {
                    player.k0();
                    player.B(5, position);
                    player.p0(true);
                    player.v();
                    return;
                }
                viewModel.audioFallbackStage = 1;
            }
            if (viewModel.audioFallbackStage == 1) {
                a5.j1_2 tracks = player.X();
                Intrinsics.checkNotNullExpressionValue(tracks, "getCurrentTracks(...)");
                String errorName = error.a();
                String currentItemId = viewModel.currentItemId;
                boolean switched = false;
                if (currentItemId != null) {
                    if (!Intrinsics.areEqual(viewModel.audioFallbackItemId, currentItemId)) {
                        viewModel.audioFallbackItemId = currentItemId;
                        viewModel.audioFallbackStage = 0;
                    }
                    if (viewModel.audioFallbackStage < 2) {
                        // The stereo attempt passes false and 2 in place of true and null, with
                        // the same exclusions.
                        e1_2 override = viewModel.findAudioTrackOverride(tracks, false, 2, excludedMimeTypes, true);
                        if (override != null) {
                            switched = viewModel.applyTrackOverride(override, "fallback2_stereo:".concat(errorName));
                            if (switched) {
                                viewModel.audioFallbackStage = 2;
                            }
                        }
                    }
                }
                if (switched) {
                    player.k0();
                    player.B(5, position);
                    player.p0(true);
                    player.v();
                    return;
                }
                // Stage 2 means both attempts are spent, so later audio errors for this item skip
                // both blocks and only set the message.
                viewModel.audioFallbackStage = 2;
            }
            viewModel.setErrorMessage("Keine abspielbare Audiospur gefunden. Lösung: Passthrough aus oder Server-Transcode aktivieren.");
            return;
        }
        // decoderFallbackItemId is set before the retry, so a second decoder error on the same
        // item does nothing here.
        if (isDecoderError && itemId != null && !Intrinsics.areEqual(viewModel.decoderFallbackItemId, itemId)) {
            viewModel.decoderFallbackItemId = itemId;
            Log.w("V-NXT_ERROR", "Hardware-Decoder Fehler. Safe-Fallback (1x) ...");
            long resumePosition = player.U();
            u5.r_2 selector = this.trackSelector;
            u5.k parameters = selector.f();
            // getClass() throws NullPointerException if f() returned null, before any parameters
            // are rebuilt.
            parameters.getClass();
            // The parameters are rebuilt through u5.j_2 from the current ones and handed back with
            // b, then the player restarts at resumePosition.
            selector.b(new u5.k(new u5.j_2(parameters)));
            player.k0();
            player.B(5, resumePosition);
            player.v();
        }
    }

    @Override
    public final void k(a5.h0_2 mediaItem, int reason) {
        String newItemId;
        PlayerViewModel viewModel = this.viewModel;
        MutableFloatState videoFrameRate = viewModel.videoFrameRate;
        // Zeroing the rate makes the next a call write the new item's rate, since any rate above
        // 0.1 then differs by more than 0.1.
        videoFrameRate.setFloatValue(0.0f);
        viewModel.setErrorMessage(null);
        viewModel.audioFallbackItemId = null;
        viewModel.preferredTracksItemId = null;
        // The per-item fallback and preferred-track markers are cleared here, but
        // hdrFallbackItemId is kept.
        viewModel.audioFallbackStage = 0;
        viewModel.decoderFallbackItemId = null;
        viewModel.cancelJob();
        viewModel.firstFrameRendered = false;
        String previousItemId = viewModel.currentItemId;
        Object match = null;
        if (mediaItem != null) {
            newItemId = mediaItem.a;
        } else {
            newItemId = null;
        }
        String userId = viewModel.userId;
        // The previous item is reported on the IO dispatcher only for a real change between two
        // known ids, outside setup, and with a user id.
        if (!viewModel.isSettingUp && previousItemId != null && newItemId != null && !previousItemId.equals(newItemId) && userId != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new report.ItemReportTask(previousItemId, 1, userId, null));
        }
        if (newItemId != null) {
            // A linear search finds the first episode with the new id. Without a match, title,
            // description and currentItemId keep their previous values.
            Iterator iterator = viewModel.getEpisodes().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((PlaylistEntry) next).itemId.equals(newItemId)) {
                        match = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            PlaylistEntry episode = (PlaylistEntry) match;
            if (episode != null) {
                viewModel.title.setValue(episode.title);
                viewModel.description.setValue(episode.description);
                viewModel.currentItemId = episode.itemId;
            }
        }
    }

    @Override
    public final void o(a5.j1_2 tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        ImmutableList groups = tracks.a;
        Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
        int size = groups.size();
        int index = 0;
        Object candidate;
        do {
            // Finds the first group whose b.c is 2, or null when none does.
            if (index >= size) {
                candidate = null;
                break;
            }
            candidate = groups.get(index);
            index++;
        } while (((i1_2) candidate).b.c != 2);
        i1_2 videoGroup = (i1_2) candidate;
        PlayerViewModel viewModel = this.viewModel;
        // When that group's c() is false, a synthetic error with code 4001 goes to onPlayerError,
        // t0 is called on the player, and no audio preference is applied.
        if (videoGroup != null && !videoGroup.c()) {
            Log.e("V-NXT_ERROR", "Hardware-Check: Video-Profil NICHT unterstützt.");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            PlayerViewModel.onPlayerError(viewModel, new q0_2("Codec nicht unterstützt", null, 4001, elapsedRealtime));
            this.player.t0();
            return;
        }
        String itemId = viewModel.currentItemId;
        if (itemId == null) {
            return;
        }
        String preferredItemId = viewModel.preferredTracksItemId;
        // Preferences apply once per item, and not while this item's audio fallback is past stage
        // 0, so they cannot replace a fallback track.
        if (Intrinsics.areEqual(preferredItemId, itemId) || (Intrinsics.areEqual(viewModel.audioFallbackItemId, itemId) && viewModel.audioFallbackStage > 0)) {
            return;
        }
        // Unlike the fallbacks, this search excludes no format and passes false as the last flag.
        e1_2 override = viewModel.findAudioTrackOverride(tracks, true, null, SetsKt.emptySet(), false);
        if (override != null && viewModel.applyTrackOverride(override, "preferred:tracksChanged")) {
            // The marker is set only after a successful override, so a failed attempt is retried
            // on the next tracks change.
            viewModel.preferredTracksItemId = itemId;
        }
    }

    @Override
    public final void w(int playbackState) {
        PlayerViewModel viewModel = this.viewModel;
        // At state 3 the watchdog starts only if none is stored and the current item is not
        // already hdrFallbackItemId.
        if (playbackState == 3 && this.isDolbyVisionStream && this.dolbyVisionFallbackEnabled && viewModel.dolbyVisionWatchdogJob == null) {
            String itemId = viewModel.currentItemId;
            if (itemId != null && !Intrinsics.areEqual(viewModel.hdrFallbackItemId, itemId)) {
                // The flag is reset first, so DecoderEventListener.j can set it again and call
                // cancelJob once a frame renders.
                viewModel.firstFrameRendered = false;
                viewModel.dolbyVisionWatchdogJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new tasks.ViewModelTask(viewModel, itemId, null, 21));
            }
        }
        if (playbackState == 4) {
            h5.c0_2 player = this.player;
            // At state 4, progress is reported only when player.k() is false and setup is not in
            // progress.
            if (!player.k() && !viewModel.isSettingUp) {
                String itemId = viewModel.currentItemId;
                String userId = viewModel.userId;
                ExoPlayer exoPlayer = viewModel.getPlayer();
                // position in 100 ns ticks
                long ticksPerMillisecond = 10000;
                // The Z() milliseconds become ticks, so 90,000 ms gives 900,000,000. With no
                // player, the position is 0.
                long positionTicks = ticksPerMillisecond * (exoPlayer != null ? ((h5.c0_2) exoPlayer).Z() : 0L);
                if (itemId != null && userId != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ProgressReportTask(userId, itemId, positionTicks, null, 0));
                } else {
                    // Without an item id or a user id, nothing is reported and the view model is
                    // set to loading instead.
                    viewModel.setLoading(true);
                }
            }
        }
    }
}
