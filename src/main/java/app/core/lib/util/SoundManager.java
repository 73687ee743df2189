/*
 * Plays short game sound effects through a SoundPool and background music through a MediaPlayer,
 * both scaled to the device's music volume at construction. The two-argument constructor can
 * preload the effect clips, keyed by the type constants. If the saved music preference is on, it
 * then starts either a random downloaded track from external storage or one of two bundled tracks.
 * Downloaded tracks chain, so each completion starts another random file from the same folder.
 * Callers pause and resume the music, then call release to free both players.
 */
package app.core.lib.util;

import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.module.common.base.CommonApplication;
import com.module.old.R;

import app.core.module.constants.CacheSlots;
import app.core.common.prefs.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import app.core.lib.storage.StorageUtils;

public class SoundManager {

	/**
	 * Type codes are the keys into soundIds; typeNone never gets a clip loaded, so playEffect
	 * ignores it.
	 */
	public final int typeNone = 1;
	public final int typeMove = 2;
	public final int typeReadyGo = 3;
	public final int typeResultFailed = 4;
	public final int typeResultSucceed = 5;
	public final int typeTake = 6;
	public final int typeWhistle = 7;
	public final int typeResultSucceed2 = 8;
	public final int typeResultSucceed3 = 9;
	public final int typeLightVoice = 10;

	public Context context;
	public SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
	/**
	 * Maps a type code to the sample id returned by SoundPool.load, and stays empty when
	 * loadSoundPool is false.
	 */
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> streamIds = new HashMap<Integer, Integer>();
	public float currentVolume;
	/**
	 * Current music stream volume divided by its maximum, for example 6 of 15 gives 0.4, used as
	 * both channel volumes for effects.
	 */
	public float volumeRatio;
	public MediaPlayer bgmPlayer = null;
	public SoundManager instance;

	public SoundManager(Context context, boolean loadSoundPool) {
		this.context = context;

		if (loadSoundPool) {
			soundIds.put(typeMove, soundPool.load(this.context, R.raw.move, 1));
			soundIds.put(typeReadyGo, soundPool.load(this.context, R.raw.readygo, 1));
			soundIds.put(typeResultFailed, soundPool.load(this.context, R.raw.result_failed, 1));
			soundIds.put(typeResultSucceed, soundPool.load(this.context, R.raw.result_succeed, 1));
			soundIds.put(typeTake, soundPool.load(this.context, R.raw.take, 1));
			soundIds.put(typeWhistle, soundPool.load(this.context, R.raw.whistle, 1));
			soundIds.put(typeResultSucceed2, soundPool.load(this.context, R.raw.result_succeed2, 1));
			soundIds.put(typeResultSucceed3, soundPool.load(this.context, R.raw.result_succeed3, 1));
			soundIds.put(typeLightVoice, soundPool.load(this.context, R.raw.light_voice, 1));
		}

		AudioManager audioManage = (AudioManager) this.context.getSystemService(Service.AUDIO_SERVICE);
		float audioMaxVolume = audioManage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManage.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeRatio = currentVolume / audioMaxVolume;
		// Music starts only when the preference is on and loadSoundPool is true.
		boolean isMusicOn = PreferenceHelper.getBoolean(context, "isMusic", true);
		if (isMusicOn && loadSoundPool) {
			// A blank bgm_url falls back to the bundled tracks, as does a URL whose folder holds
			// no files.
			String bgmUrl = PreferenceHelper.getString(CommonApplication.getInstance(),"bgm_url","");
			if(!StringUtils.isBlank(bgmUrl)){
				String bgmPath = findBgmPath(bgmUrl);
				if(StringUtils.isBlank(bgmPath)){
					playRandomBgm(context);
				}else{
					try {
						bgmPlayer = new MediaPlayer();
						bgmPlayer.setDataSource(bgmPath);
						// Each completion prepares a freshly chosen random file from the same
						// folder, so downloaded tracks shuffle instead of looping one file.
						bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								playBgmFile(bgmUrl);
							}
						});
						bgmPlayer.prepare();
						bgmPlayer.start();
					} catch (Exception e) {
						// A setup failure is only printed, and the constructor finishes without
						// music.
						System.out.println(AppUtils.formatException(e, -1));
					}
				}
			}else{
				playRandomBgm(context);
			}
		}
	}

	private void playRandomBgm(Context context) {
		// Each bundled track has equal odds.
		int bgmRawId = Math.random() > 0.5 ? R.raw.bg1_xiao : R.raw.bg2_yi;
		bgmPlayer = MediaPlayer.create(context, bgmRawId);
		// MediaPlayer.create returns null on failure, and in that case no music plays.
		if (bgmPlayer != null) {
			bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// After the first play-through, the track restarts and is set to loop, so it
					// repeats from then on.
					bgmPlayer.start();
					bgmPlayer.setLooping(true);
				}
			});
			bgmPlayer.start();
		}
	}

	private void playBgmFile(String bgmUrl) {
		if (bgmPlayer != null) {
			try {
				String bgmPath = findBgmPath(bgmUrl);
				// reset returns the player to the idle state, which setDataSource needs before a
				// new source can be set.
				bgmPlayer.reset();
				bgmPlayer.setDataSource(bgmPath);
				bgmPlayer.prepare();
				bgmPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	// Picks a random file from the unpacked bgm folder named after the downloaded archive
	private String findBgmPath(String bgmUrl) {
		String bgmPath = "";
		if (AppUtils.isExternalStorageMounted()) {
			// Takes the last URL segment and strips ".zip", so ".../pack.zip" names the folder
			// "pack".
			String fileName = bgmUrl.substring(bgmUrl.lastIndexOf("/") + 1).replaceAll(".zip","");
			String dirPath = StorageUtils.getStorageDir() + File.separator + CacheSlots.shareCacheKey + File.separator + "bgm";
			File dir = new File(dirPath + File.separator + fileName);
			if (dir.exists() && dir.isDirectory() && dir.list() != null) {
				if (dir.list().length > 0) {
					File files[] = dir.listFiles();
					if (files != null && files.length > 0) {
						Random r = new Random();
						bgmPath = files[r.nextInt(files.length)].getAbsolutePath();
					}
				}
			}
		}
		// Returns an empty string when storage is unmounted or the folder is missing or empty, and
		// callers treat blank as no file.
		return  bgmPath;
	}

	/**
	 * Only reads the volume, so it loads no effects and starts no music.
	 */
	public SoundManager(Context context) {
		this.context = context;
		AudioManager audioManage = (AudioManager) this.context.getSystemService(Service.AUDIO_SERVICE);
		float audioMaxVolume = audioManage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManage.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeRatio = currentVolume / audioMaxVolume;
	}

	public void playEffect(int type) {
		// Types with no loaded clip are ignored.
		if (soundIds.get(type) != null) {
			placeholder();
			// Plays at priority 0, with no loop, at normal rate 1.
			streamIds.put(type, soundPool.play(soundIds.get(type), volumeRatio, volumeRatio, 0, 0, 1));
		}
	}

	private void placeholder() {

	}

	public void pauseBgm() {
		if (bgmPlayer != null) {
			try {
				bgmPlayer.pause();
			} catch (Exception e) {

			}
		}
	}

	public void pauseEffect(int type) {
		if (streamIds.get(type) != null) {
			soundPool.pause(streamIds.get(type));
		}
	}

	public void resumeBgm() {
		if (bgmPlayer != null) {
			try {
				bgmPlayer.start();
			} catch (Exception e) {

			}
		}
	}

	public void playCoin() {
		// The coin player replaces the music player in bgmPlayer, which is released first, so
		// pauseBgm, resumeBgm and release then act on the coin player.
		if (bgmPlayer != null) {
			try {
				bgmPlayer.release();
			} catch (Exception e) {
			}
		}
		bgmPlayer = MediaPlayer.create(context, R.raw.coin);
		if (bgmPlayer != null) {
			bgmPlayer.start();
		}
	}

	public void release() {
		// Each release step swallows its own exceptions, so the pool is freed even if the player
		// fails.
		try {
			if (bgmPlayer != null) {
				if (bgmPlayer.isPlaying()) {
					bgmPlayer.stop();
				}
				bgmPlayer.release();
			}
		} catch (Exception e) {
		}
		try {
			soundPool.release();
		} catch (Exception e) {
		}
	}

}
