/*
 * Records and plays raw PCM through AudioRecord and AudioTrack, running each loop on its own new
 * thread, and converts PCM files to WAV. The volatile recording and playing flags are the only
 * link between the caller and a running loop. record and playMusic set them, stopRecording and
 * stopMusic clear them, and the loop ends on its next check. mFile names the fixed cache file that
 * record overwrites, playMusic reads and delet removes.
 */
package com.solvimex.bilinxing.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.solvimex.bilinxing.ErBanApp;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Raw voice: records 16 kHz mono 16-bit PCM to a file on a worker thread, plays it back, and
 * wraps a PCM file as WAV. Callbacks come from the worker thread.
 */
public class VoidePcmFielUtil {

    private static final VoidePcmFielUtil INSTANCE = new VoidePcmFielUtil();
    private static final int RATE = 16000;

    private volatile boolean recording;
    private volatile boolean playing;
    private File mFile;

    public interface VoideFielLister {
        void onStart();

        void onShout();

        void refreshVolume(int volume);

        void onSucces(File file, int seconds);

        void onErro(String msg);
    }

    public interface VoidePlayLister {
        void onStart();

        void onSucces();

        void onErro();
    }

    public static VoidePcmFielUtil getInstance() {
        return INSTANCE;
    }

    public void record(final VoideFielLister lister) {
        mFile = new File(ErBanApp.instance.getCacheDir(), "voice.pcm");
        recording = true;
        new Thread(() -> {
            // Reads are sized to the platform's minimum buffer for 16 kHz mono 16-bit input.
            int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            long bytes = 0;
            try (OutputStream out = new FileOutputStream(mFile)) {
                record.startRecording();
                lister.onStart();
                byte[] buffer = new byte[size];
                while (recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n > 0) {
                        out.write(buffer, 0, n);
                        bytes += n;
                    }
                }
            } catch (Exception e) {
                lister.onErro(String.valueOf(e.getMessage()));
                // An error ends the thread after onErro and the release in finally, without the
                // length check.
                return;
            } finally {
                record.release();
            }
            // Mono 16-bit audio at 16 kHz is 32000 bytes a second, so 48000 bytes gives 1 second,
            // and anything under 32000 gives 0 and onShout.
            int seconds = (int) (bytes / (RATE * 2));
            if (seconds < 1) {
                lister.onShout();
            } else {
                lister.onSucces(mFile, seconds);
            }
        }).start();
    }

    public void stopRecording() {
        recording = false;
    }

    public void playMusic(final VoidePlayLister lister) {
        if (mFile == null || !mFile.exists()) {
            lister.onErro();
            return;
        }
        playing = true;
        new Thread(() -> {
            int size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            try (InputStream in = new FileInputStream(mFile)) {
                track.play();
                lister.onStart();
                byte[] buffer = new byte[size];
                int n;
                // The loop ends at end of file or once playing is cleared, and either way reaches
                // onSucces.
                while (playing && (n = in.read(buffer)) > 0) {
                    track.write(buffer, 0, n);
                }
                lister.onSucces();
            } catch (IOException e) {
                lister.onErro();
            } finally {
                track.release();
                // The track is released and the flag cleared whether playback finished, was
                // stopped or failed.
                playing = false;
            }
        }).start();
    }

    public void stopMusic() {
        playing = false;
    }

    /** 删除录音 */
    public void delet() {
        if (mFile != null) {
            mFile.delete();
            // With mFile null, playMusic reports onErro until record runs again.
            mFile = null;
        }
    }

    /** PCM 文件加上 WAV 头另存 */
    public static void convertPcm2Wav(String pcmPath, String wavPath, int sampleRate, int channels, int bitsPerSample) {
        File pcm = new File(pcmPath);
        // The data length is the whole PCM file cast to int; the 44-byte header is written before
        // it.
        int dataLength = (int) pcm.length();
        // Bytes per second of audio: 16000 × 1 × 16 / 8 = 32000 for the recorder's format.
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        try (InputStream in = new FileInputStream(pcm);
             DataOutputStream out = new DataOutputStream(new FileOutputStream(wavPath))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian, so each number is byte-reversed to the
            // little-endian order WAV uses. The RIFF size counts the 36 header bytes after this
            // field plus the data.
            out.writeInt(Integer.reverseBytes(36 + dataLength));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            // Format code 1 means uncompressed PCM.
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) channels));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(byteRate));
            // The block size is one sample frame: 1 channel × 16 bits / 8 = 2 bytes.
            out.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
            out.writeShort(Short.reverseBytes((short) bitsPerSample));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLength));
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read or write failure is only printed, and the method returns normally.
            e.printStackTrace();
        }
    }
}
