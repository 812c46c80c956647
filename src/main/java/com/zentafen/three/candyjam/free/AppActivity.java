/*
 * Hosts the cocos2d-x game on Android and exposes methods the native game calls for ads,
 * leaderboards, rating, exit and level analytics. onCreate stores the activity in static fields,
 * starts the ad SDK and the games sign-in helper, and derives the size and position of the native
 * ad panel from the screen; onResume recomputes them. The ad methods read those shared static
 * sizes, and the pop-up methods set a static flag the game can poll. Lifecycle callbacks go to the
 * ad SDK, and activity results go to the sign-in helper.
 */
package com.zentafen.three.candyjam.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.google.android.gms.games.Games;
import com.m3.sdk.ExitListener;
import com.m3.sdk.SDKAgent;
import com.m3.sdk.plugin.AdSize;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{

	/**
	 * Created once in onCreate, so rank, submitLevels and onActivityResult must not run before the
	 * activity is created.
	 */
	protected GameHelper mHelper=null;

	//leaderboard
	public static String leaderboard_high_levels=null;
	final static int RC_RESOLVE =5000,RC_UNUSED =5001;

	/**
	 * Set in onCreate; every static method below reads it, so none of them may be called before
	 * then.
	 */
	public static Activity activity = null;
	public static Context context =null;

	public static int Y_button = 0 ;
	public static int Width = 0 ;
	public static int Height =0 ;
	/**
	 * Fraction of the screen width the native ad panel takes: 1.0 normally, 0.8 on squarer
	 * screens.
	 */
	public static float scale_phone = 1.0f;
	public static int X_paused =0 ;
	public static int Y_paused =0 ;

	//-----------------------------------------
	public final static int SHOW_PAUSED = 0 ;
	public final static int SHOW_SUCCESS = 1;
	public final static int SHOW_FAILED =2;
	
	/**
	 * Native panel size in pixels: width is Width times scale_phone, and height is that width
	 * divided by s_native_h_w.
	 */
	public static int W_native = 0 ;
	public static int H_native =0 ;
	public static int H_banner=0;
	public static int Times_Paused = 0;
	public static int Times_Win_Fail = 0;

	/**
	 * Used as the native panel's y offset and as H_banner; it drops to 60 on screens at most 480
	 * pixels wide.
	 */
	public static int h_banner_native = 150;

	public static float s_native_h_w = 1.475f;

	/**
	 * True when height divided by width is at most 1.34, which gives 4:3-like screens.
	 */
	public static boolean flag_be_small = false;


	/**
	 * Raised by ShowPopAd_New and cleared by ShowPopAd_New_End; read through getPopOccur.
	 */
	public static boolean flag_has_pop = false;

	/**
	 * Returns the current activity as a plain Object, so callers that do not know its type can
	 * reach the instance methods.
	 */
	public static Object getObj()
	{
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		//-------------------------------
		setKeepScreenOn(true);
		//-------------------------------
		
		activity = this;
		context = this;

		leaderboard_high_levels=getResources().getString(R.string.leaderboard_high_levels);
		//----------------------------------------
		// open umeng analytics by default
		SDKAgent.setUmengAnalyticsType(1);
		// open facebook analytics by default
		SDKAgent.setFacebookAnalytics(true);
		// on create
		SDKAgent.onCreate(this);

		//--------------------------------		
		SDKAgent.showInterstitial(this, "home");
		SDKAgent.showBanner(this , 80 );
		
		// The null check makes sure only one helper is built, even if onCreate runs again on the
		// same instance.
		if (mHelper==null) {
			mHelper = new GameHelper(this, 1);
			mHelper.enableDebugLog(true);//openLog
		}

		mHelper.setup(new GameHelperListener(){
			@Override
			public void onSignInFailed() {
				System.out.println("onSignInFailed---------------------------------->> " );
			}

			@Override
			public void onSignInSucceeded() {
				System.out.println("onSignInSucceeded---------------------------------->> " );
			}
		});
		
		//----------------------------------------------
		//add get screen's width and Height;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		AppActivity.Width = dm.widthPixels;
		AppActivity.Height =dm.heightPixels; 
		
		//---------------------------------------------
		flag_be_small = false;
		
		// Example: 768 by 1024 gives 1.333, which is at most 1.34, so the screen counts as small;
		// 720 by 1280 gives 1.78, which does not.
		float h_w= (float)Height/Width;
		
		// scale 1024 720 estimate 768*1280
		if ( h_w <= 1.34f){
			flag_be_small = true;
		}
		
		
		if ( Width <= 480 ){
			h_banner_native = 60;
		}
		
		System.out.println("Width and Height------------->"+ AppActivity.Width +","+AppActivity.Height);
		AppActivity.scale_phone = 0.6f*AppActivity.Height / AppActivity.Width ;
		AppActivity.scale_phone = 1.0f;
		
		if(flag_be_small)
		{
			AppActivity.scale_phone = 0.8f;
		}
		// Example: on a 720 by 1280 screen the scale is 1.0, so W_native is 720 and H_native is
		// 720 / 1.475, truncated to 488.
		AppActivity.W_native = (int)(AppActivity.Width * AppActivity.scale_phone);
		AppActivity.H_native = (int)(AppActivity.W_native/s_native_h_w);
		AppActivity.H_banner = h_banner_native;   // 取决于显示分辨率
		
		AppActivity.X_paused = -1;
		// Buttons go below the banner and native panel; for 720 by 1280 this gives 150 + 488 =
		// 638. X_paused of -1 is the same x value that the ad methods pass to showNative.
		AppActivity.Y_paused = AppActivity.H_banner + AppActivity.H_native ;
		AppActivity.Y_button = Y_paused ;
		System.out.println(":) Y_button------------->"+ AppActivity.Y_button );
	}	


	@Override
	protected void onResume() {
		super.onResume();
		
		SDKAgent.onResume(this);
		
		// Re-reads the screen size but keeps the scale_phone and h_banner_native chosen in
		// onCreate.
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		AppActivity.Width = dm.widthPixels;
		AppActivity.Height =dm.heightPixels; 
		AppActivity.W_native = (int)(AppActivity.Width * AppActivity.scale_phone);
		AppActivity.H_native = (int)(AppActivity.W_native/AppActivity.s_native_h_w);
		AppActivity.H_banner = AppActivity.h_banner_native ;   // 取决于显示分辨率
		
		AppActivity.X_paused = -1;
		AppActivity.Y_paused = AppActivity.H_banner + AppActivity.H_native ;
		AppActivity.Y_button = Y_paused ;
	
	}

	@Override
	protected void onDestroy() {
		
		// on destroy
		SDKAgent.onDestroy(this);
		
		//----------------------------
		super.onDestroy();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		SDKAgent.onPause(this);
	}

		
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes sign-in resolution results back to the helper so it can finish connecting.
        mHelper.onActivityResult(requestCode, resultCode, data);
    }

    //--------------------------------
    // JNI from C++ 提供给C++调用
    //------------------------------
    public static void rate() {
        Uri u;
        try {
        	
        	// Opens this app's store page through an ACTION_VIEW intent; if no app can handle it,
        	// the exception is caught and only logged.
        	u = Uri.parse("market://details?id="+activity.getPackageName());
            System.out.println("uri---"+u.toString());
			
            Intent i = new Intent(Intent.ACTION_VIEW, u);
            context.startActivity(i);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
    
    public void rank() {
    	// Runs on the UI thread, because sign-in and starting an activity both touch the UI.
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			System.out.println("rank-----000000000000000000");
    			if (!mHelper.isSignedIn()) {
    				// start sign-in
    				System.out.println("【You Login Failed】");
    				// Starts sign-in only; the leaderboard is not shown, so the player has to call
    				// rank again after signing in.
    				mHelper.beginUserInitiatedSignIn();
    			}else{
    				System.out.println("【You Login Success】");
    				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), getString(R.string.leaderboard_high_levels)), RC_UNUSED);
    			}
        	}
        });

    }

    public void submitLevels(int val) {
        System.out.println("all levels : "+val);
        // If the player is not signed in, the score is dropped and nothing is queued.
        if (mHelper.isSignedIn()) {
            Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderboard_high_levels), val);
        }
    }
    
    // -------------
    public static int get_Y_Button(){
    	return Y_button;
    }
    
    public static native boolean beGuideLevel();
   
    
    //---------------------------------------------------------------------
    // fun has video
    public static void play_Video(){
    	SDKAgent.showVideo(activity, null);
    }
    
    // can I play video
    public static boolean can_PlayVideo(){
    	return SDKAgent.hasVideo();
    }
    
    // check icon has or not
    public static boolean isIconAvailable() {
		return SDKAgent.hasIcon();
	}
    
    // icon click
    public static void iconAdClick() {
    	// The icon click is handed to the UI thread because callers may be on the game thread.
    	AppActivity.activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			SDKAgent.iconClick();
    	     }
        });
	}
	
	
	// show icon
	public static void showIcon(){
		// new way for show icon
		int X = 0;
		int Y = 0;
		
		int w = AppActivity.Width ;
		int h = AppActivity.Height ;
		// by two select
		float H_W = (float)h/w;
		
		boolean isSmall = false;
		// Uses the same 1.34 height-to-width threshold as onCreate, but recomputes it from the
		// current Width and Height.
		if ( H_W <= 1.34f ){
			isSmall = true;
		}
		
		float a = 0.39f ;	// for two phone
		float scale = 1.f ; // for icon size
		
		if(isSmall)
		{
			a = 0.42f ;
			scale = 1.50f;	
		}
		
		// Example at 720 by 1280, not small: X = 576 and Y = 1280 × 0.61 × 1.08, truncated to 843.
		X = (int)(AppActivity.Width * 0.80f);
		Y = (int)(AppActivity.Height * (1 - a) * 1.08f );
		
		
		// A square icon of 64 density units, made 1.5 times larger on small screens.
		int bw = (int) (AdSize.density * 64 * scale);
		int bh = (int) (AdSize.density * 64 * scale);
		
		SDKAgent.showIcon(activity,bw,bh,X ,Y,null);
		
		
	}
	
	public static void hideIcon(){
		SDKAgent.hideIcon(activity);
		
	}

	/**
	 * type indexes typeStr, so it must be 0, 1 or 2 (SHOW_PAUSED, SHOW_SUCCESS, SHOW_FAILED); any
	 * other value throws ArrayIndexOutOfBoundsException.
	 */
	public void ShowPopAd_New(int type)
	{
		//--------------------------------------------
		// type 定义和弹窗定义没有直接联系 //
		//----------------------------
		final String[] typeStr = new String[] { "pause" ,"success", "fail" };
		
		//-----------------------------
		SDKAgent.showInterstitial(true,1, typeStr[type]);

		//------------------------
		flag_has_pop = true;
	}
	
	
	/**
	 * Same lookup as ShowPopAd_New, but it passes 2 instead of 1 to the SDK and clears
	 * flag_has_pop.
	 */
	public void ShowPopAd_New_End(int type)
	{
		//-----------------------------
		// type 定义和弹窗定义没有直接联系
		//-----------------------------
		final String[] typeStr = new String[] { "pause" ,"success", "fail" };
		
		//------------------------
		SDKAgent.showInterstitial(true, 2, typeStr[type]);

		//------------------------
		flag_has_pop = false;
	}

   public static boolean getPopOccur()
   {
	   
	   return flag_has_pop;
   }
   
   public static void MyExit()
   {
	   // Shows the SDK exit dialog; only the confirm path exits, and declining leaves the game
	   // running.
	   SDKAgent.showExit(activity,new ExitListener() {
			@Override
			public void onExit() {
				System.out.println("-------------onExit");
				SDKAgent.exit(activity);

			}

			@Override
			public void onNo() {
			}
		});
   }
	
   // native hide function
   public void native_hide(){
	   
	   // Brings the banner back after the native panel is removed, which reverses ad_on_loading.
	   SDKAgent.hideNative(this);
	   SDKAgent.showBanner(this);
   }
   
   // hide banner 
   public void banner_hide()
   {
	   SDKAgent.hideBanner(this);
   }
   
   // function ad for paused
   public boolean ad_on_paused()
   {
	   
	   // Checks availability before showing, so the return value tells the game whether the panel
	   // at y = h_banner_native will cover the screen.
	   boolean isShowNative = SDKAgent.hasNative();
	   
	   // pop ad
	   ShowPopAd_New(SHOW_PAUSED); 
   
	   // native ad
	   if(isShowNative)
	   {
		   SDKAgent.showNative(activity,W_native,H_native,-1,h_banner_native); 
	   }
	   
	   return isShowNative;
   }
   
   // function ad for loading
   public boolean ad_on_loading()
   {
	   
	   // Only one of banner and native is left visible: if no native ad is ready the banner is
	   // shown, otherwise the native panel is shown and the banner is hidden.
	   boolean isShowNative = SDKAgent.hasNative();
	   
	   if(!isShowNative)
	   {
		    // show banner
		   SDKAgent.showBanner(this);
	   }
	   
	   
	   // native ad
	   if(isShowNative)
	   {
		   SDKAgent.showNative(activity,W_native,H_native,-1,h_banner_native); 
		   // hide banner to avoid to show
		   
		   banner_hide();
	   }
	   return isShowNative;
   }
   
   // function ad for win
   public boolean ad_on_win()
   {
	   
	   // Same steps as ad_on_paused, but the interstitial is tagged with the success type.
	   boolean isShowNative = SDKAgent.hasNative();
	   
	   // pop ad
	   ShowPopAd_New(SHOW_SUCCESS); 
   
	   // native ad
	   if(isShowNative)
	   {
		   SDKAgent.showNative(activity,W_native,H_native,-1,h_banner_native); 
	   }
   
	   return isShowNative;
   }
   
   
   // function ad for fail
   public boolean ad_on_fail()
   {
	   
	   // Same steps as ad_on_paused, but the interstitial is tagged with the fail type.
	   boolean isShowNative = SDKAgent.hasNative();
	   
	   // pop ad
	   ShowPopAd_New(SHOW_FAILED); 
   
	   // native ad
	   if(isShowNative)
	   {
		   SDKAgent.showNative(activity,W_native,H_native,-1,h_banner_native); 
	   }
	   
	   return isShowNative;
   }

   //--------------------------------------------
   // for tongji
   //--------------------------------------------
   
   // level and chp set
   public static void level_set(int chp , int level)
   {
	   // Example: chapter 3, level 5 gives the number 3005.
	   int lv = getlvID(chp, level);
	   //--------------------------------------
	   SDKAgent.setLevel(lv);
   }
   

   // level start
   public static void level_start(int chp , int level)
   {
	   // get lvStr
	   String lvStr = getlvStr(chp, level) ;
	   System.out.println("level_start-lvStr : "+lvStr);
	   
	   // Starts a level in analytics; level_win and level_fail close the same name, so all three
	   // must get the same chp and level.
	   UMGameAgent.startLevel(lvStr);
   }
   
   public static void level_win(int chp , int level)
   {
	   // get lvStr
	   String lvStr = getlvStr(chp, level) ;
	   System.out.println("level_win-lvStr : "+lvStr);
	   
	   UMGameAgent.finishLevel(lvStr);
   }
   
   public static void level_fail(int chp , int level)
   {
	   // get lvStr
	   String lvStr = getlvStr(chp, level) ;
	   System.out.println("level_fail-lvStr : "+lvStr);
	   
	   UMGameAgent.failLevel(lvStr);
	   
   }
   
   /**
    * Pads the level to at least three digits after the prefix: chp 3, level 5 gives chp3_005, and
    * level 12 gives chp3_012; levels of 100 or more get no padding.
    */
   public static String getlvStr(int chp , int level)
   {
	   // convert to level str
	   String secondZero = "0";
	   if(level >=10 )
	   {
		   secondZero = "";
	   }
	   return "chp" + chp + "_0" + secondZero + level;
   }
   
   /**
    * Ids stay distinct only while level is below 1000; for example, chapter 2 level 1000 and
    * chapter 3 level 0 both give 3000.
    */
   public static int getlvID(int chp , int level)
   {
	   // convert to level id
	   return chp * 1000 + level;
   }
   
   //---------------------------------------------
   // gift func
   //----------------------------------------------
   
   // check gift is available
   public static boolean beGiftAvailable(){
	   // Gift availability and display both use the same gift placement name.
	   return SDKAgent.hasInterstitialGift("gift");
   }
   
   // show interstitional fullscreen 
   public static void show_full(){
	   SDKAgent.showInterstitialGift("gift");
   }
   
}
