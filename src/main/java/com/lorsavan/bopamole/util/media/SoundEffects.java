/*
 * Keeps one process-wide set of game audio in static fields: loadSounds builds a SoundPool of
 * short effects keyed by the game's sound constants and a looping MediaPlayer for the intro music,
 * and the other methods play, pause, mute or release them. loadSounds must run first, because
 * every other method reads the context, pool or player it stores. Until then those fields are
 * null, which the intro methods and release swallow in their empty catch blocks. The muted flag is
 * shared by playIntro, setMuted and playSound.
 */
package com.lorsavan.bopamole.util.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.lorsavan.bopamole.R;
import com.lorsavan.bopamole.util.Constants;

import java.util.HashMap;

public class SoundEffects 
{
    /**
     * Maps a Constants sound id to the sample id that SoundPool.load returned for it.
     */
    private static HashMap<Integer, Integer> 	_soundPoolMap;
    private static MediaPlayer 					_introMusic;
    private static Context 						_context;
    private static SoundPool 					soundPool;
    private static boolean						_muted = false;
    
    public static void loadSounds(Context context)
    {
    	_context = context;
    	
    	// Up to 12 streams can play at once on the music stream, so overlapping hits and popups
    	// can mix.
    	soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);
    	_soundPoolMap = new HashMap<Integer, Integer>();
    	
    	// Sound ids used by playSound()
    	_soundPoolMap.put(Constants.SOUND_MOLE_HIT, soundPool.load(context, R.raw.hit_mole, 1));
    	// Keys skip SOUND_GAMEOVER, SOUND_STARTGAME and SOUND_INTRO_MUSIC, so playSound with
    	// those ids finds no entry and the unboxing of null throws.
    	_soundPoolMap.put(Constants.SOUND_BAD_MOLE_HIT, soundPool.load(context, R.raw.hit_bunny, 1));
    	_soundPoolMap.put(Constants.SOUND_BONUS_MOLE_HIT, soundPool.load(context, R.raw.hit_android, 1));
    	_soundPoolMap.put(Constants.SOUND_MISS, soundPool.load(context, R.raw.miss, 1));
    	_soundPoolMap.put(Constants.SOUND_MOLE_POPUP, soundPool.load(context, R.raw.sound_mole_popup, 1));
    	_soundPoolMap.put(Constants.SOUND_BUTTON_CLICK, soundPool.load(context, R.raw.buttonclick1, 1));
    	_soundPoolMap.put(Constants.SOUND_BEEP, soundPool.load(context, R.raw.beep, 1));
    	_soundPoolMap.put(Constants.SOUND_BUZZER, soundPool.load(context, R.raw.buzzer, 1));
    	_soundPoolMap.put(Constants.SOUND_COUNTDOWN_DING, soundPool.load(context, R.raw.countdown_ding, 1));
    	_soundPoolMap.put(Constants.SOUND_COUNTDOWN_GO, soundPool.load(context, R.raw.countdown_go, 1));
    	_soundPoolMap.put(Constants.SOUND_ENDLEVEL, soundPool.load(context, R.raw.endlevel, 1));
    	
    	// The player is created but not started; playIntro starts it, and looping makes it repeat
    	// until it is paused or released.
    	_introMusic = MediaPlayer.create(context, R.raw.intro);
    	
    	_introMusic.setLooping(true);
    }
    
    public static void pauseIntro()
    {
    	try
    	{
    		_introMusic.pause();
    	}
    	catch ( Exception ex)
    	{
    		
    	}
    }
    
    public static void playIntro()
    {
    	try
    	{
    		// This branch only silences the player; unmuting here does not restore the volume,
    		// which setMuted does.
    		if (isMuted())
    		{
    			_introMusic.setVolume(0f, 0f); 
    		}
    		
    		// The music restarts from the beginning only when it is stopped, so calling this while
    		// it plays leaves it where it is.
    		if (!_introMusic.isPlaying())
	    	{
    			_introMusic.seekTo(0);
	    		_introMusic.start();
	    	}
    	}
    	catch ( Exception ex)
    	{
    		
    	}
    }
    
    public static void release() 
    {
    	try
    	{
    		soundPool.release();
    		_introMusic.stop();
    		_introMusic.release();
    	}
    	catch ( Exception ex )
    	{
    		
    	}
    }
    
    public static boolean isMuted()
    {
    	return _muted;
    }
    
    public static void setMuted(boolean muted)
    {
    	// _context is set by loadSounds, and a call before that throws a NullPointerException.
    	AudioManager mgr = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE);
        // The stream's volume as a share of its maximum, the 0 to 1 scale that setVolume takes.
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC)
        		/ (float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        
        if (muted)
        {
        	_introMusic.setVolume(0f, 0f);
        }
        else
        {
        	// With a stream volume of 9 out of a maximum of 15, this sets 0.6 on both channels.
        	_introMusic.setVolume(streamVolumeCurrent, streamVolumeCurrent);
        }
        
        // playSound checks this flag on each call, so effects already playing are not silenced.
        _muted = muted;
    }

    public static void playSound(int soundID)
    {
		AudioManager mgr = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC)
        		/ (float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
 
        if (!_muted)
        {
        	// Uses the stream volume share as the left and right volume, and plays with priority 1,
        	// no loop and normal rate.
        	soundPool.play(_soundPoolMap.get(soundID), streamVolumeCurrent, streamVolumeCurrent, 1, 0, 1f);
        }
    }
}
