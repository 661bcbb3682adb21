/*
 * Holds a video player screen's state as Compose snapshot state, and builds, reconfigures and
 * tears down a media3 ExoPlayer for it. loadItem stores an item's metadata and matches it against
 * the given playlist. Only when no player exists does it build one, from stored settings and the
 * display's HDR support. stopPlayback reports the last position and releases the player, and
 * reloadCurrentItem chains the two to rebuild in place. scoreAudioFormat ranks audio tracks,
 * findAudioTrackOverride uses it to pick a replacement, and applyTrackOverride hands that to the
 * running player. Per-item fallback fields are reset by setCurrentItem and loadItem, while
 * isSettingUp and playedItemId carry a reload's intent into the teardown and rebuild.
 */
package app.playback;

import a5.c1_2;
import a5.e1_2;
import a5.g1_2;
import a5.i1_2;
import a5.q0_2;

import android.app.Application;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.example.jellyclient2025.api.CastCrew;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import h5.d1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

import report.ItemReportTask;

import settings.SettingsStore;

import tasks.ViewModelTask;


/**
 * Extends AndroidViewModel so the Application is at hand for the player, the settings store and
 * the display lookup; its state fields are public and final, while the fallback bookkeeping fields
 * are plain mutable fields.
 */
public final class PlayerViewModel extends AndroidViewModel {
    public static List EMPTY_LIST = CollectionsKt.emptyList();
    /**
     * Null whenever no player is live; loadItem builds a player only while this is null, and
     * stopPlayback always sets it back to null.
     */
    public final MutableState exoPlayer;
    public final MutableState title;
    public final MutableState description;
    public final MutableState posterUrl;
    /**
     * Set by loadItem; while it is null, neither stopPlayback nor setCurrentItem launches a
     * report.
     */
    public String userId;
    public final MutableState cast;
    public final MutableState year;
    public final MutableState genres;
    public final MutableState rating;
    public final MutableState container;
    /**
     * Holds the resume position passed to loadItem as resumeMs; reloadCurrentItem forwards it
     * unchanged.
     */
    public final MutableLongState positionMs;
    public final MutableState videoCodec;
    public final MutableState audioCodec;
    public final MutableFloatState videoFrameRate;
    public final MutableState episodes;
    /**
     * Per-item fallback marker; setCurrentItem and loadItem both reset it, together with
     * preferredTracksItemId, audioFallbackStage (to 0) and decoderFallbackItemId.
     */
    public String audioFallbackItemId;
    public String preferredTracksItemId;
    public final MutableState isLoading;
    public int audioFallbackStage;
    /**
     * The item being played; loadItem replaces it with the id of the playlist entry it matched,
     * which can differ from the itemId it was given.
     */
    public String currentItemId;
    public String decoderFallbackItemId;
    /**
     * The item reloadCurrentItem last rebuilt for, used as its guard against repeating.
     */
    public String hdrFallbackItemId;
    /**
     * Compared with the chosen item in loadItem; when they are equal, the new player is built with
     * toneMapAllowed and protectDv both false.
     */
    public String playedItemId;
    /**
     * Cancelled and cleared by cancelJob, which setCurrentItem, loadItem, stopPlayback and
     * reloadCurrentItem all call.
     */
    public Job dolbyVisionWatchdogJob;
    /**
     * Set back to false whenever a new item is selected, loaded or the player is stopped.
     */
    public boolean firstFrameRendered;
    /**
     * Copied from loadItem's seek when a player is built, and used as the start position of the
     * single media item or the chosen playlist index.
     */
    public long startPositionMs;
    public final MutableState errorMessage;
    public final MutableState controlsVisible;
    /**
     * Always true; handed to each new player in loadItem.
     */
    public final boolean playWhenReady;
    /**
     * True only while reloadCurrentItem tears down and rebuilds, which keeps stopPlayback from
     * sending a progress report for that teardown.
     */
    public boolean isSettingUp;
    /**
     * Language tags that scoreAudioFormat treats as German, compared after trimming and
     * lower-casing.
     */
    public final Set<String> germanLanguageCodes;

    /**
     * Each state starts as a placeholder: no player, title "Stream", empty strings and lists,
     * position 0, frame rate 0.0, not loading, no error and controls shown. With the structural
     * equality policy, setting a value equal to the current one does not notify readers.
     */
    public PlayerViewModel(final Application application, final SavedStateHandle savedStateHandle) {
        super(application);
        this.exoPlayer = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.title = SnapshotStateKt.mutableStateOf("Stream", SnapshotStateKt.structuralEqualityPolicy());
        this.year = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.description = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.posterUrl = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.cast = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.genres = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.rating = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.container = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.positionMs = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.videoCodec = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.audioCodec = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.videoFrameRate = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        this.episodes = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.isLoading = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        this.errorMessage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.controlsVisible = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
        this.playWhenReady = true;
        this.germanLanguageCodes = ArraysKt.toSet(new String[]{"de", "deu", "ger", "de-de", "de-at", "de-ch"});
    }

    // Rebuilds the player for the current item, resuming at the current position.
    public static final void reloadCurrentItem(final PlayerViewModel viewModel) {
        String itemId = viewModel.currentItemId;
        // A second call for the same item returns at once, because hdrFallbackItemId already equals
        // it. Nothing in this class clears hdrFallbackItemId.
        if (itemId != null && !Intrinsics.areEqual(viewModel.hdrFallbackItemId, itemId)) {
            viewModel.hdrFallbackItemId = itemId;
            // Marking the item as played makes samePlayedItem true in the loadItem call below, so
            // the rebuilt player gets toneMapAllowed and protectDv both false.
            viewModel.playedItemId = itemId;
            ExoPlayer exoPlayer = viewModel.getPlayer();
            // The resume point is read from the live player before teardown; with no player it is
            // 0.
            long position = exoPlayer != null ? ((h5.c0_2) exoPlayer).U() : 0L;
            PlaylistEntry entry = null;
            // A matching playlist entry is preferred as the source of URL, title and description.
            for (final PlaylistEntry candidate : viewModel.getEpisodes()) {
                if (candidate.itemId.equals(itemId)) {
                    entry = candidate;
                    break;
                }
            }
            String url;
            // Without an entry or an entry URL, the URL comes from the URI of the media item at
            // the player's current index. If the timeline is empty or there is no URI, the method
            // returns without touching the player.
            if (entry == null || (url = entry.url) == null) {
                url = null;
                if (exoPlayer != null) {
                    a5.j_2 basePlayer = (a5.j_2) exoPlayer;
                    h5.c0_2 player = (h5.c0_2) basePlayer;
                    c1_2 timeline = player.W();
                    a5.h0_2 mediaItem;
                    if (timeline.p()) {
                        mediaItem = null;
                    } else {
                        mediaItem = timeline.m(player.S(), basePlayer.j, 0L).c;
                    }
                    if (mediaItem != null) {
                        a5.e0_2 localConfiguration = mediaItem.b;
                        if (localConfiguration != null) {
                            Uri uri = localConfiguration.a;
                            if (uri != null) {
                                url = uri.toString();
                            }
                        }
                    }
                }
                if (url == null) {
                    return;
                }
            }
            // The title falls back to the stored title only when there is no entry; the
            // description also falls back when the entry's description is null.
            String title = entry != null ? entry.title : (String) viewModel.title.getValue();
            String description;
            if (entry == null || (description = entry.description) == null) {
                description = (String) viewModel.description.getValue();
            }
            // Set before stopPlayback so the teardown skips its progress report, and cleared in
            // finally even if loadItem throws.
            viewModel.isSettingUp = true;
            try {
                viewModel.cancelJob();
                viewModel.stopPlayback();
                // stopPlayback already clears this; it stays null here so loadItem takes its build
                // branch.
                viewModel.exoPlayer.setValue(null);
                String posterUrl = (String) viewModel.posterUrl.getValue();
                String userId = viewModel.userId;
                // All stored metadata is passed back unchanged except the seek, which is the
                // position read above. The current playlist is passed too, so loadItem finds the
                // entry by itemId when it is listed.
                viewModel.loadItem(url, title, description, posterUrl, itemId, userId == null ? "" : userId, position,
                        viewModel.getEpisodes(), (String) viewModel.rating.getValue(),
                        (CastCrew) viewModel.cast.getValue(), (String) viewModel.container.getValue(),
                        viewModel.positionMs.getLongValue(), viewModel.getVideoRange(), (String) viewModel.audioCodec.getValue(),
                        viewModel.videoFrameRate.getFloatValue(), (String) viewModel.year.getValue(),
                        (List) viewModel.genres.getValue());
            } finally {
                viewModel.isSettingUp = false;
            }
        }
    }

    /**
     * Logs the error and turns its code j into a German message for errorMessage. 2001/2002 give a
     * connection message, 4001/4003 a codec message and 5001/5002 an audio-output message. Any
     * other code gives "Fehler: " followed by the error's localized message, or a() when that is
     * null.
     */
    public static final void onPlayerError(final PlayerViewModel viewModel, final q0_2 error) {
        Log.e("V-NXT_ERROR", "ExoPlayer Error: " + error.a() + " (" + error.j + ")");
        String text;
        switch (error.j) {
            case 2001:
            case 2002:
                text = "Verbindung zum Server zu langsam oder unterbrochen.";
                break;
            case 4001:
            case 4003:
                text = "Codec-Fehler: Dieses Gerät unterstützt dieses Video-Profil (z.B. 10-bit HEVC / DV Pipeline) nicht.";
                break;
            case 5001:
            case 5002:
                text = "Audio-Ausgabe fehlgeschlagen (HDMI/Receiver/Passthrough). Versuche andere Audiospur...";
                break;
            default:
                String message = error.getLocalizedMessage();
                if (message == null) {
                    message = error.a();
                }
                text = "Fehler: ".concat(message);
                break;
        }
        viewModel.setErrorMessage(text);
    }

    /**
     * Lower-cases with Locale.ROOT and tests substrings. For example "dvhe.05.06" contains "dvh"
     * and returns true, while "hvc1.2.4" matches none and returns false.
     */
    public static final boolean isDolbyVisionCodec(final PlayerViewModel viewModel, final String codecString) {
        String codecLower = codecString.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(codecLower, "toLowerCase(...)");
        return StringsKt.contains(codecLower, "dolby", false) || StringsKt.contains(codecLower, ".dv", false) || StringsKt.contains(codecLower, "dvhe", false) || StringsKt.contains(codecLower, "dvh", false);
    }

    /**
     * Same case-insensitive substring test for "hdr10plus" or "hdr10+"; "HDR10+" lower-cases to
     * "hdr10+" and matches.
     */
    public static boolean isHdr10PlusCodec(String codecString) {
        String codecLower = codecString.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(codecLower, "toLowerCase(...)");
        return StringsKt.contains(codecLower, "hdr10plus", false) || StringsKt.contains(codecLower, "hdr10+", false);
    }

    /**
     * Runs when the ViewModel is cleared, so the player is released through stopPlayback, and its
     * position is reported when item and user are known.
     */
    @Override
    public final void onCleared() {
        stopPlayback();
    }

    /**
     * Returns false and does nothing when there is no player or no current item. Otherwise it
     * copies the parameters from e0() into a builder, calls c(1) and adds the override, passes the
     * built parameters to r0 and returns true.
     */
    public final boolean applyTrackOverride(final e1_2 override, final String reason) {
        final ExoPlayer exoPlayer = this.getPlayer();
        if (exoPlayer != null) {
            final String currentItemId = this.currentItemId;
            if (currentItemId != null) {
                Log.w("V-NXT_AUDIO", "Audio Override (" + reason + ") item=" + currentItemId);
                h5.c0_2 player = (h5.c0_2) exoPlayer;
                u5.k parameters = (u5.k) player.e0();
                parameters.getClass();
                u5.j_2 builder = new u5.j_2(parameters);
                builder.c(1);
                builder.a(override);
                player.r0(builder.b());
                return true;
            }
        }
        return false;
    }

    /**
     * Ranks an audio format as one integer from several terms. A German tag adds 1,000,000. With
     * preferSurround, six or more channels add 50,000 and two to five add 5,000. The codec weight
     * counts 100 times, each channel adds 1,000, and -200,000 is added when f has the bit with
     * value 8 set.
     */
    public final int scoreAudioFormat(final a5.w_2 format, final boolean preferSurround) {
        String language = format.d;
        if (language == null) {
            language = "";
        }
        String lang = StringsKt.trim(language).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lang, "toLowerCase(...)");
        // A null language is scored as "", which earns no language bonus. Otherwise the trimmed,
        // lower-cased tag counts when it is in germanLanguageCodes or starts with "de".
        int langScore = !StringsKt.isBlank(lang) && (this.germanLanguageCodes.contains(lang) || StringsKt.startsWith(lang, "de", false)) ? 1000000 : 0;
        // A channel count of zero or less is treated as 0, so it adds nothing and earns no
        // surround bonus.
        int ch = format.F;
        Integer channelCount = ch > 0 ? ch : null;
        int channels = channelCount != null ? channelCount.intValue() : 0;
        int surroundScore = 0;
        if (preferSurround) {
            surroundScore = channels >= 6 ? 50000 : (channels >= 2 ? 5000 : 0);
        }
        int flagPenalty = (format.f & 8) != 0 ? -200000 : 0;
        String mime = format.n;
        int codecScore = 0;
        if (mime != null) {
            // The weights are eac3 900, ac3 800, mp4a-latm 700, opus 650, flac 600, dts 100,
            // dts.hd 90 and true-hd 80; an unlisted or null MIME type weighs 0. This is the same
            // order as the MIME preference list loadItem gives the track selector.
            switch (mime) {
                case "audio/eac3":
                    codecScore = 900;
                    break;
                case "audio/flac":
                    codecScore = 600;
                    break;
                case "audio/opus":
                    codecScore = 650;
                    break;
                case "audio/vnd.dts.hd":
                    codecScore = 90;
                    break;
                case "audio/vnd.dts":
                    codecScore = 100;
                    break;
                case "audio/mp4a-latm":
                    codecScore = 700;
                    break;
                case "audio/ac3":
                    codecScore = 800;
                    break;
                case "audio/true-hd":
                    codecScore = 80;
                    break;
                default:
                    break;
            }
        }
        // Example: a German "audio/eac3" track with six channels and preferSurround gives
        // 1,000,000 + 50,000 + 90,000 + 6,000 = 1,146,000. An untagged eight-channel one gives at
        // most 50,000 + 90,000 + 8,000 = 148,000, so for ordinary channel counts language
        // outweighs every other term.
        return langScore + surroundScore + codecScore * 100 + channels * 1000 + flagPenalty;
    }

    /**
     * Returns a one-track override for the best-scoring audio track that beats the one now
     * selected, or null when none does; only groups whose b.c is 1 are looked at.
     */
    public final e1_2 findAudioTrackOverride(final a5.j1_2 tracks, final boolean preferSurround, final Integer maxChannels, final Set<String> blockedMimeTypes, final boolean allowUnknownQuality) {
        final UnmodifiableListIterator groups = tracks.a.listIterator(0);
        Intrinsics.checkNotNullExpressionValue(groups, "iterator(...)");
        a5.w_2 currentFormat = null;
        // First pass: the first selected track in a qualifying group becomes currentFormat, and a
        // failed read of e[i] counts as not selected.
        findSelected:
        while (groups.hasNext()) {
            final i1_2 group = (i1_2) groups.next();
            if (group.b.c != 1) {
                continue;
            }
            int length = group.a;
            for (int i = 0; i < length; i++) {
                boolean selected = false;
                try {
                    selected = group.e[i];
                } catch (Throwable ignored) {
                }
                if (selected) {
                    currentFormat = group.a(i);
                    break findSelected;
                }
            }
        }
        // With allowUnknownQuality, or when nothing is selected, the baseline is
        // Integer.MIN_VALUE, so any track that passes the filters wins. Otherwise a candidate must
        // score strictly higher than the selected track, so that track itself is never returned.
        int currentScore = Integer.MIN_VALUE;
        if (!allowUnknownQuality && currentFormat != null) {
            currentScore = this.scoreAudioFormat(currentFormat, preferSurround);
        }
        i1_2 bestGroup = null;
        int bestTrackIndex = -1;
        final UnmodifiableListIterator iterator = tracks.a.listIterator(0);
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            final i1_2 group = (i1_2) iterator.next();
            // Second pass: groups must also pass c(), and each track must pass d(i); an exception
            // from d(i) leaves the track counted as supported.
            if (group.b.c == 1 && group.c()) {
                int length = group.a;
                for (int i = 0; i < length; i++) {
                    boolean supported = true;
                    try {
                        supported = group.d(i);
                    } catch (Throwable ignored) {
                    }
                    if (!supported) {
                        continue;
                    }
                    a5.w_2 candidateFormat = group.a(i);
                    Intrinsics.checkNotNullExpressionValue(candidateFormat, "getTrackFormat(...)");
                    String mimeType = candidateFormat.n;
                    // Blocked MIME types are skipped, but a track with a null MIME type is never
                    // blocked.
                    if (mimeType != null && blockedMimeTypes.contains(mimeType)) {
                        continue;
                    }
                    int ch = candidateFormat.F;
                    // maxChannels caps known channel counts only: with a cap of 6, an 8-channel
                    // track is skipped while a track reporting 0 passes.
                    if (maxChannels != null && ch > 0 && ch > maxChannels.intValue()) {
                        continue;
                    }
                    final int score = this.scoreAudioFormat(candidateFormat, preferSurround);
                    // The strict comparison keeps the earliest of equally scored candidates.
                    if (score > currentScore) {
                        bestGroup = group;
                        bestTrackIndex = i;
                        currentScore = score;
                    }
                }
            }
        }
        if (bestGroup != null && bestTrackIndex >= 0) {
            // The override names the winning group's b and the single winning index.
            return new e1_2(bestGroup.b, CollectionsKt.listOf(bestTrackIndex));
        }
        return null;
    }

    /**
     * Cancels the watchdog job if there is one and always clears the reference, so a second call
     * finds null and only clears again.
     */
    public final void cancelJob() {
        Job job = this.dolbyVisionWatchdogJob;
        if (job != null) {
            job.cancel(null);
        }
        this.dolbyVisionWatchdogJob = null;
    }

    /**
     * Switches the current item. It reports the previous item on the IO dispatcher through
     * ItemReportTask when there was one, a user id is set and the id actually changes. Title and
     * description come from a matching playlist entry and keep their old values without one. The
     * per-item fallback state is reset, but hdrFallbackItemId and playedItemId are left as they
     * are.
     */
    public final void setCurrentItem(final String itemId) {
        String oldItem = this.currentItemId;
        String userId = this.userId;
        if (oldItem != null && userId != null && !oldItem.equals(itemId)) {
            final CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ItemReportTask(oldItem, 1, userId, null));
        }
        this.currentItemId = itemId;
        PlaylistEntry entry = null;
        for (final PlaylistEntry next : this.getEpisodes()) {
            if (next.itemId.equals(itemId)) {
                entry = next;
                break;
            }
        }
        if (entry != null) {
            this.title.setValue(entry.title);
            this.description.setValue(entry.description);
        }
        this.audioFallbackItemId = null;
        this.preferredTracksItemId = null;
        this.audioFallbackStage = 0;
        this.decoderFallbackItemId = null;
        this.cancelJob();
        this.firstFrameRendered = false;
    }

    /**
     * Reads the playlist state, which loadItem empties whenever its item is not matched in the
     * list it was given.
     */
    public final List<PlaylistEntry> getEpisodes() {
        return (List) this.episodes.getValue();
    }

    /**
     * Returns the videoCodec state, which loadItem fills from its videoCodec argument and
     * reloadCurrentItem passes back in that position.
     */
    public final String getVideoRange() {
        return (String) this.videoCodec.getValue();
    }

    public final float getVideoFrameRate() {
        return this.videoFrameRate.getFloatValue();
    }

    /**
     * Null when no player is live.
     */
    public final ExoPlayer getPlayer() {
        return (ExoPlayer) this.exoPlayer.getValue();
    }

    /**
     * Stores all metadata, resets per-item state and resolves the item's playlist index. Only if
     * no player exists does it build and start a new one; with a player already live, the call
     * ends after updating state and currentItemId.
     */
    public final void loadItem(final String url, final String title, final String description, final String posterUrl, final String itemId, final String userId, final long seek, final List<PlaylistEntry> episodes, final String rating, final CastCrew cast, final String container, final long resumeMs, final String videoCodec, final String audioCodec, final float videoFrameRate, final String year, final List<String> genres) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(episodes, "episodeList");
        Intrinsics.checkNotNullParameter(rating, "rating");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(videoCodec, "vCodec");
        Intrinsics.checkNotNullParameter(audioCodec, "aCodec");
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(genres, "genres");
        this.title.setValue(title);
        this.description.setValue(description);
        this.posterUrl.setValue(posterUrl);
        this.userId = userId;
        this.cast.setValue(cast);
        this.year.setValue(year);
        this.genres.setValue(genres);
        this.rating.setValue(rating);
        this.container.setValue(container);
        this.positionMs.setLongValue(resumeMs);
        this.videoCodec.setValue(videoCodec);
        this.audioCodec.setValue(audioCodec);
        float frameRate = videoFrameRate;
        // Frame rates of 0.1 or less, and NaN, become 0.0. For example, 0.05 is stored as 0.0 and
        // 23.976 is kept.
        if (!(frameRate > 0.1f)) {
            frameRate = 0.0f;
        }
        this.videoFrameRate.setFloatValue(frameRate);
        // Clears any earlier error and loading flag so the new item starts without them.
        this.setErrorMessage(null);
        this.setLoading(false);
        // The same reset as in setCurrentItem, without its item-change report.
        this.audioFallbackItemId = null;
        this.preferredTracksItemId = null;
        this.audioFallbackStage = 0;
        this.decoderFallbackItemId = null;
        this.cancelJob();
        this.firstFrameRendered = false;
        // Matching goes by itemId, then by title, then by URL, and the first hit in list order
        // wins at each stage.
        int targetIndex = -1;
        String chosenItemId = itemId;
        if (!episodes.isEmpty()) {
            int index = 0;
            final Iterator<PlaylistEntry> iterator = episodes.iterator();
            while (true) {
                targetIndex = -1;
                if (!iterator.hasNext()) {
                    break;
                }
                if (iterator.next().itemId.equals(itemId)) {
                    targetIndex = index;
                    break;
                }
                ++index;
            }
            if (targetIndex == -1) {
                index = 0;
                final Iterator<PlaylistEntry> iterator2 = episodes.iterator();
                while (true) {
                    targetIndex = -1;
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    if (iterator2.next().title.equals(title)) {
                        targetIndex = index;
                        break;
                    }
                    ++index;
                }
            }
            if (targetIndex == -1) {
                // Last resort: URLs are compared without their query, the part from "?" on.
                final String cleanUrl = StringsKt.substringBefore(url, "?", url);
                index = 0;
                final Iterator<PlaylistEntry> iterator3 = episodes.iterator();
                while (true) {
                    targetIndex = -1;
                    if (!iterator3.hasNext()) {
                        break;
                    }
                    final String entryUrl = iterator3.next().url;
                    // For example "media/42.mkv?token=x" and "media/42.mkv?token=y" both reduce to
                    // "media/42.mkv" and match; entries with a null URL never match.
                    if (entryUrl != null && StringsKt.substringBefore(entryUrl, "?", entryUrl).equals(cleanUrl)) {
                        targetIndex = index;
                        break;
                    }
                    ++index;
                }
            }
            // A match keeps the list and takes that entry's itemId as chosenItemId; no match drops
            // the playlist entirely, so the item plays as a single media item.
            if (targetIndex != -1) {
                chosenItemId = episodes.get(targetIndex).itemId;
                this.episodes.setValue(episodes);
            }
            else {
                this.episodes.setValue(CollectionsKt.emptyList());
                targetIndex = -1;
            }
        }
        else {
            this.episodes.setValue(CollectionsKt.emptyList());
            targetIndex = -1;
        }
        this.currentItemId = chosenItemId;
        if (this.getPlayer() == null) {
            // Each new player starts at the seek it is given, so a reload resumes where it read.
            this.startPositionMs = seek;
            final Application application = this.getApplication();
            final f5.m_2 factory = new f5.m_2(0);
            factory.n = "JellyClient2025/1.0";
            factory.l = true;
            final t0.l_2 dataSourceFactory = new t0.l_2(application, factory);
            final a5.h audioAttributes = new a5.h(3, 3);
            final SettingsStore settings = new SettingsStore(this.getApplication());
            // The three settings flags are read one after another through xa.a0_2.y with
            // SettingFlagTask selectors 0, 2 and 1; playerModeSetting becomes 1 when its flag is
            // true and 0 otherwise.
            final boolean dvEnabled = (Boolean) xa.a0_2.y(EmptyCoroutineContext.INSTANCE, new SettingFlagTask(settings, null, 0));
            final boolean passthroughEnabled = (Boolean) xa.a0_2.y(EmptyCoroutineContext.INSTANCE, new SettingFlagTask(settings, null, 2));
            final int playerModeSetting = ((Boolean) xa.a0_2.y(EmptyCoroutineContext.INSTANCE, new SettingFlagTask(settings, null, 1))).booleanValue() ? 1 : 0;
            // Display 0 is asked for first, with the first entry of getDisplays as the fallback;
            // with no DisplayManager there is no display at all.
            final DisplayManager displayManager = this.getApplication().getSystemService(DisplayManager.class);
            Display display = null;
            if (displayManager != null) {
                display = displayManager.getDisplay(0);
            }
            if (display == null && displayManager != null) {
                final Display[] displays = displayManager.getDisplays();
                Display firstDisplay;
                if (displays != null && displays.length != 0) {
                    firstDisplay = displays[0];
                }
                else {
                    firstDisplay = null;
                }
                display = firstDisplay;
            }
            // Any failure in reading capabilities counts as no HDR support and gives
            // HdrSupport(false, false).
            Display.HdrCapabilities hdrCapabilities;
            try {
                if (display != null) {
                    hdrCapabilities = display.getHdrCapabilities();
                }
                else {
                    hdrCapabilities = null;
                }
            }
            catch (Throwable t) {
                hdrCapabilities = null;
            }
            final HdrSupport hdrSupport;
            if (hdrCapabilities == null) {
                hdrSupport = new HdrSupport(false, false);
            }
            else {
                Set supportedTypes;
                try {
                    // The supported types become a set; a null or empty array yields the empty
                    // set, and so does an exception.
                    final int[] hdrTypes = hdrCapabilities.getSupportedHdrTypes();
                    if (hdrTypes == null || hdrTypes.length == 0) {
                        supportedTypes = SetsKt.emptySet();
                    }
                    else if (hdrTypes.length == 1) {
                        supportedTypes = SetsKt.setOf(hdrTypes[0]);
                    }
                    else {
                        final LinkedHashSet<Integer> typeSet = new LinkedHashSet<Integer>(MapsKt.mapCapacity(hdrTypes.length));
                        for (final int hdrType : hdrTypes) {
                            typeSet.add(hdrType);
                        }
                        supportedTypes = typeSet;
                    }
                }
                catch (Throwable ignored) {
                    supportedTypes = SetsKt.emptySet();
                }
                // Looked up by reflection because the constants are missing on older API levels.
                Integer dvType = null;
                try {
                    dvType = Display.HdrCapabilities.class.getField("HDR_TYPE_DOLBY_VISION").getInt(null);
                }
                catch (Throwable ignored) {}
                Integer hdr10PlusType = null;
                try {
                    hdr10PlusType = Display.HdrCapabilities.class.getField("HDR_TYPE_HDR10_PLUS").getInt(null);
                }
                catch (Throwable ignored) {}
                // Each flag is true only when its constant resolved and the display lists that
                // type.
                hdrSupport = new HdrSupport(dvType != null && supportedTypes.contains(dvType), hdr10PlusType != null && supportedTypes.contains(hdr10PlusType));
            }
            // toneMapAllowed needs the Dolby Vision setting on, a display that reports Dolby
            // Vision, and an item other than playedItemId. protectDv also needs the display to
            // lack HDR10+. After reloadCurrentItem both are false, because it sets playedItemId to
            // the item being rebuilt.
            final boolean samePlayedItem = Intrinsics.areEqual(this.playedItemId, chosenItemId);
            final boolean toneMapAllowed = dvEnabled && !samePlayedItem && hdrSupport.dolbyVision;
            final boolean protectDv = toneMapAllowed && !hdrSupport.hdr10Plus;
            int rendererMode;
            // The renderer mode is 1 with the passthrough flag and 2 without it; it goes into the
            // renderers factory together with the codec selector built from the two HDR flags.
            if (passthroughEnabled) {
                rendererMode = 1;
            }
            else {
                rendererMode = 2;
            }
            final DecoderInfoSorter codecSelector = new DecoderInfoSorter(this, toneMapAllowed, protectDv);
            final d5.v_2 renderersFactory = new d5.v_2(application);
            renderersFactory.e = codecSelector;
            renderersFactory.b = true;
            renderersFactory.a = rendererMode;
            final u5.r_2 trackSelector = new u5.r_2(application);
            final u5.k parameters = trackSelector.f();
            parameters.getClass();
            final u5.j_2 parametersBuilder = new u5.j_2(parameters);
            // Without passthrough n is capped at 6; with it the cap is Integer.MAX_VALUE.
            if (!passthroughEnabled) {
                parametersBuilder.n = 6;
            }
            else {
                parametersBuilder.n = Integer.MAX_VALUE;
            }
            // Preferred language "de", plus a MIME preference list in the same order as
            // scoreAudioFormat's codec weights.
            parametersBuilder.l = g1_2.e(new String[] { "de" });
            parametersBuilder.p = ImmutableList.copyOf(new String[] { "audio/eac3", "audio/ac3", "audio/mp4a-latm", "audio/opus", "audio/flac", "audio/vnd.dts", "audio/vnd.dts.hd", "audio/true-hd" });
            trackSelector.j(new u5.k(parametersBuilder));
            final HashMap backBufferDurationsMs = new HashMap();
            backBufferDurationsMs.put(i5.k.c.a, 144179200);
            // Each labelled call pairs a value with the one it is compared to. For example, 15000
            // labelled minBufferMs is set against 1500 labelled bufferForPlaybackMs, and 30000
            // maxBufferMs against 15000 minBufferMs. The constructor below receives these same
            // numbers.
            h5.g_2.a(1500, 0, "bufferForPlaybackMs", "0");
            h5.g_2.a(3000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            h5.g_2.a(15000, 1500, "minBufferMs", "bufferForPlaybackMs");
            h5.g_2.a(15000, 3000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            h5.g_2.a(30000, 15000, "maxBufferMs", "minBufferMs");
            final h5.g_2 loadControl = new h5.g_2(new v5.e_2(), 15000, 15000, 30000, 30000, 1500, 1500, 3000, 3000, true, backBufferDurationsMs);
            final h5.m_2 playerBuilder = new h5.m_2(application, renderersFactory);
            // E stays false until it is set true just before the player is constructed, so every
            // b0(!E) in this sequence receives true and all setter writes come first.
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.e = new b5.e_2(2, trackSelector);
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.j = audioAttributes;
            playerBuilder.k = true;
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.n = true;
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.f = new b5.e_2(1, loadControl);
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.l = 2;
            playerBuilder.m = true;
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.u = 30000L;
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.t = 30000L;
            final z5.l_2 extractorsFactory = new z5.l_2();
            final r5.p_2 mediaSourceFactory = new r5.p_2(dataSourceFactory, extractorsFactory);
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.d = new b5.e_2(3, mediaSourceFactory);
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.p = playerModeSetting;
            oa.a_2.b0(!playerBuilder.E);
            playerBuilder.E = true;
            final h5.c0_2 player = new h5.c0_2(playerBuilder);
            // A single media item is used when the playlist was cleared or the item was not
            // matched. Its id is chosenItemId, it starts at startPositionMs, and its MIME type is
            // the HLS type when the URL contains "m3u8" in any case and "video/x-unknown"
            // otherwise.
            if (this.getEpisodes().isEmpty() || targetIndex == -1) {
                final a5.z_2 clippingConfiguration = new a5.z_2();
                final List streamKeys = Collections.EMPTY_LIST;
                final ImmutableList subtitleConfigurations = ImmutableList.of();
                final a5.c0_2 liveConfiguration = new a5.c0_2();
                final a5.f0_2 requestMetadata = a5.f0_2.a;
                final Uri uri = Uri.parse(url);
                String mimeType;
                if (StringsKt.contains(url, "m3u8", true)) {
                    mimeType = "application/x-mpegURL";
                }
                else {
                    mimeType = "video/x-unknown";
                }
                final a5.e0_2 localConfiguration = uri != null ? new a5.e0_2(uri, mimeType, null, streamKeys, subtitleConfigurations, -9223372036854775807L) : null;
                final a5.h0_2 mediaItem = new a5.h0_2(chosenItemId, new a5.b0_2(clippingConfiguration), localConfiguration, new a5.d0_2(liveConfiguration), a5.k0_2.B, requestMetadata);
                player.H(ImmutableList.of(mediaItem));
                player.A(0, this.startPositionMs, false);
            }
            else {
                // Otherwise every entry becomes a media item with its own id, title and
                // description, using the same MIME rule; an entry with a null URL gets no local
                // configuration, and playback starts at targetIndex.
                final Iterable<PlaylistEntry> entries = this.getEpisodes();
                final ArrayList mediaItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (final PlaylistEntry entry : entries) {
                    final a5.z_2 clippingConfiguration = new a5.z_2();
                    final List streamKeys = Collections.EMPTY_LIST;
                    final ImmutableList subtitleConfigurations = ImmutableList.of();
                    final a5.c0_2 liveConfiguration = new a5.c0_2();
                    final a5.f0_2 requestMetadata = a5.f0_2.a;
                    final String entryUrl = entry.url;
                    Uri uri;
                    if (entryUrl == null) {
                        uri = null;
                    }
                    else {
                        uri = Uri.parse(entryUrl);
                    }
                    final a5.j0_2 metadataBuilder = new a5.j0_2();
                    metadataBuilder.a = entry.title;
                    metadataBuilder.e = entry.description;
                    final a5.k0_2 metadata = new a5.k0_2(metadataBuilder);
                    String mimeType;
                    if (entryUrl != null && StringsKt.contains(entryUrl, "m3u8", true)) {
                        mimeType = "application/x-mpegURL";
                    }
                    else {
                        mimeType = "video/x-unknown";
                    }
                    final a5.e0_2 localConfiguration = (uri != null) ? new a5.e0_2(uri, mimeType, null, streamKeys, subtitleConfigurations, -9223372036854775807L) : null;
                    mediaItems.add(new a5.h0_2(entry.itemId, new a5.b0_2(clippingConfiguration), localConfiguration, new a5.d0_2(liveConfiguration), metadata, requestMetadata));
                }
                player.H(mediaItems);
                player.A(targetIndex, this.startPositionMs, false);
            }
            // playWhenReady is always true, so playback starts without a separate play call.
            player.p0(this.playWhenReady);
            player.k0();
            // Listeners are attached after the media items are set and k0 is called; the event
            // listener receives the clamped frame rate, the two HDR flags and the track selector
            // built above.
            final DecoderEventListener analyticsListener = new DecoderEventListener(this, player);
            final i5.f_2 analyticsCollector = player.B;
            analyticsCollector.o.a(analyticsListener);
            final PlaybackEventListener eventListener = new PlaybackEventListener(this, player, frameRate, toneMapAllowed, protectDv, trackSelector);
            player.v.a(eventListener);
            // The state is written only once the player is fully built, so readers of exoPlayer
            // see either null or a configured player.
            this.exoPlayer.setValue(player);
            // ViewModelTask with selector 22 is launched in the ViewModel scope for every item
            // whose id does not start with "trailer_".
            if (!StringsKt.startsWith(chosenItemId, "trailer_", false)) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelTask(this, null, 22));
            }
        }
    }

    /**
     * Cancels the watchdog and, when a player exists, reads its position, may report it, and then
     * releases the player's parts in sequence; exoPlayer ends as null in every case.
     */
    public final void stopPlayback() {
        this.cancelJob();
        this.firstFrameRendered = false;
        final ExoPlayer exoPlayer = this.getPlayer();
        if (exoPlayer != null) {
            final h5.c0_2 player = (h5.c0_2) exoPlayer;
            // Read and scaled by 10,000 before the player is released: a value of 90,000 becomes
            // 900,000,000.
            final long positionTicks = player.U() * 10000L;
            final String currentItem = this.currentItemId;
            final String currentUserId = this.userId;
            player.t0();
            // There is no report during reloadCurrentItem (isSettingUp) or without an item or
            // user. NonCancellable detaches the report from the ViewModel scope's Job, so it still
            // runs when that scope is cancelled as the ViewModel is cleared.
            if (!isSettingUp && currentItem != null && currentUserId != null) {
                final CoroutineScope scope = ViewModelKt.getViewModelScope(this);
                final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                final NonCancellable nonCancellable = NonCancellable.INSTANCE;
                BuildersKt.launch(scope, ioDispatcher.plus(nonCancellable), CoroutineStart.DEFAULT, new ProgressReportTask(currentUserId, currentItem, positionTicks, null, 0));
            }
            // The release log line carries the player's identity hash and the registered module
            // string, which is read under the lock on a5.i0_2.
            final StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player))).append(" [AndroidXMedia3/1.9.2] [").append(d5.m0_2.a_3).append("] [");
            String registeredModulesString;
            synchronized (a5.i0_2.class) {
                registeredModulesString = a5.i0_2.b;
            }
            d5.a_2.k(builder.append(registeredModulesString).append("]").toString());
            player.z0();
            player.H.j(false);
            player.I.c(false);
            player.J.c(false);
            final h5.b0_2 apiHelper = player.N;
            if (apiHelper != null && Build.VERSION.SDK_INT >= 34) {
                h5.b0_2.a(apiHelper);
            }
            final d5.e0_2 listenerRegistration = player.M;
            ((d5.i0_2) listenerRegistration.g).a.removeCallbacksAndMessages((Object) null);
            ((h5.c0_2) listenerRegistration.b).l0((d5.z_2) listenerRegistration.c);
            final h5.i0_2 internalPlayer = player.u;
            boolean released;
            // The wait happens at most once: S is set true before message 7 is sent, and a player
            // whose internal thread is dead counts as released at once. When the wait on
            // releaseCondition returns false, event 10 goes to the listeners on v before they are
            // cleared.
            if (!internalPlayer.S && internalPlayer.s.getThread().isAlive()) {
                internalPlayer.S = true;
                final d5.f_2 releaseCondition = new d5.f_2(internalPlayer.y);
                internalPlayer.q.a(7, releaseCondition).b();
                released = releaseCondition.b(internalPlayer.D);
            }
            else {
                released = true;
            }
            if (!released) {
                player.v.e(10, new g4.b_2(10));
            }
            player.v.d();
            player.s.a.removeCallbacksAndMessages((Object) null);
            final v5.d_2 bandwidthMeter = player.D;
            final i5.f_2 collector = player.B;
            // Bandwidth meter listeners that belong to this player's collector are flagged in c
            // and removed; removing during the loop is allowed because CopyOnWriteArrayList
            // iterators walk a snapshot.
            final CopyOnWriteArrayList eventListeners = ((v5.g_2) bandwidthMeter).c.a;
            for (final v5.c_2 listener : (CopyOnWriteArrayList<v5.c_2>) eventListeners) {
                if (listener.b == collector) {
                    listener.c = true;
                    eventListeners.remove(listener);
                }
            }
            // The playback info is replaced step by step: a() when p is set, then g0 with 1, then
            // c with its own b. After that, q is overwritten from s and r with 0.
            final d1_2 playbackInfo = player.z0;
            if (playbackInfo.p) {
                player.z0 = playbackInfo.a();
            }
            final d1_2 idleInfo = h5.c0_2.g0(player.z0, 1);
            player.z0 = idleInfo;
            final d1_2 resetInfo = idleInfo.c(idleInfo.b);
            player.z0 = resetInfo;
            resetInfo.q = resetInfo.s;
            player.z0.r = 0L;
            final i5.f_2 releasingCollector = player.B;
            final d5.i0_2 collectorHandler = releasingCollector.q;
            // The collector's own release is posted to its handler q rather than run here.
            collectorHandler.c(new androidx.lifecycle.c0_2(11, releasingCollector));
            player.m0();
            // The player's surface, if any, is released and the field set to null.
            final Surface surface = player.f0;
            if (surface != null) {
                surface.release();
                player.f0 = null;
            }
            player.p0 = c5.c_2.c;
            player.t0 = true;
        }
        // Runs even without a player, so getPlayer returns null after any call.
        this.exoPlayer.setValue(null);
    }

    public final void setControlsVisible(final boolean visible) {
        this.controlsVisible.setValue(visible);
    }

    /**
     * Passing null clears the error.
     */
    public final void setErrorMessage(final String error) {
        this.errorMessage.setValue(error);
    }

    public final void setLoading(final boolean loading) {
        this.isLoading.setValue(loading);
    }
}
