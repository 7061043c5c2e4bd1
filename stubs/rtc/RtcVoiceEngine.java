/* Stand-in for the voice RTC engine SDK that base/AgoraManager drives (not available here): a plain in-process
   engine keeping the joined channel, client role, mic, speaker and volume state, and reporting events to its handler
   on the main thread. No audio is sent or played; the local user counts as speaking while their mic is open. After a join
   the engine reports the local volume on its own beat (every VOLUME_BEAT_MS of the main thread's clock, when it changed). */
package rtc;

import android.os.Handler;
import android.os.Looper;

public class RtcVoiceEngine {

    public static final int ROLE_BROADCASTER = 1;
    public static final int ROLE_AUDIENCE = 2;
    /** network quality reported after a join: 1 is the best */
    public static final int QUALITY_GOOD = 1;
    /** the local user's volume (0-255) reported while the mic is open */
    public static final int VOLUME_SPEAKING = 128;
    /** how often, in ms, the engine looks at the volumes while in a channel */
    public static final int VOLUME_BEAT_MS = 200;

    /** Engine events. */
    public interface EventHandler {
        void onJoinChannelSuccess(String channel, int uid);

        void onLeaveChannel();

        void onNetworkQuality(int uid, int txQuality, int rxQuality);

        /** a user's volume in the channel (0 silent); reported for the local user when they start or stop speaking */
        void onAudioVolumeIndication(int uid, int volume);
    }

    private final EventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private int role = ROLE_AUDIENCE;
    private boolean localMuted;
    /** the local user speaks: in a channel as a broadcaster with the mic open */
    private boolean speaking;
    /** the local volume last reported */
    private int reported;
    private boolean speakerphone = true;
    private boolean inEarMonitoring;
    private int playbackVolume = 100;
    private int mixingVolume = 100;
    private String mixingPath;
    private int voiceChanger;
    private int audioProfile;
    private int audioScenario;

    private RtcVoiceEngine(EventHandler handler) {
        this.handler = handler;
    }

    public static RtcVoiceEngine create(EventHandler handler) {
        return new RtcVoiceEngine(handler);
    }

    /** Joins a channel; the token must not be null. Returns 0 on success, -2 for bad arguments. */
    public int joinChannel(String token, String channel, int uid) {
        if (token == null || channel == null || channel.isEmpty()) {
            return -2;
        }
        this.channel = channel;
        this.uid = uid;
        main.post(() -> {
            handler.onJoinChannelSuccess(channel, uid);
            handler.onNetworkQuality(uid, QUALITY_GOOD, QUALITY_GOOD);
        });
        main.removeCallbacks(beat);
        reported = 0;
        main.postDelayed(beat, VOLUME_BEAT_MS);
        return 0;
    }

    /** On the beat (the main thread's clock) while in a channel: the local user's volume, when it changed since the last report. */
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            int volume = speaking ? VOLUME_SPEAKING : 0;
            if (volume != reported) {
                reported = volume;
                handler.onAudioVolumeIndication(uid, volume);
            }
            main.postDelayed(this, VOLUME_BEAT_MS);
        }
    };

    public int leaveChannel() {
        if (channel != null) {
            main.removeCallbacks(beat);
            channel = null;
            mixingPath = null;
            speaking = false;
            main.post(handler::onLeaveChannel);
        }
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public int getUid() {
        return uid;
    }

    public int setClientRole(int role) {
        this.role = role;
        return 0;
    }

    public int getClientRole() {
        return role;
    }

    public int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        speaking = channel != null && role == ROLE_BROADCASTER && !muted; // reported on the next beat
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localMuted;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public int getPlaybackSignalVolume() {
        return playbackVolume;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    public boolean isInEarMonitoringEnabled() {
        return inEarMonitoring;
    }

    public int startAudioMixing(String path) {
        mixingPath = path;
        return 0;
    }

    public int stopAudioMixing() {
        mixingPath = null;
        return 0;
    }

    public String getAudioMixingPath() {
        return mixingPath;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int getAudioMixingVolume() {
        return mixingVolume;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int getAudioProfile() {
        return audioProfile;
    }

    public int getAudioScenario() {
        return audioScenario;
    }

    public int setVoiceChanger(int type) {
        voiceChanger = type;
        return 0;
    }

    public int getVoiceChanger() {
        return voiceChanger;
    }
}
