/*
 * Runs a screen-test tool with a front page (image, bottom banner ad), solid-colour full screens,
 * and a "fixit" mode that flashes the background through red, green, blue, black and white. The
 * options menu and the long-press context menu inflate the same menu resource and handle the same
 * item ids; picking an item switches the content view through fullScreen and records the shown
 * screen in mIndexView. That index then decides what Back does, which menu items show and where
 * touches go. Flashing is driven by a java.util.Timer whose updateTask posts colour codes to a
 * Handler, and a second timer (timerCancel) ends a dialog-started run after mTimeout minutes. A
 * third timer closes the options menu five seconds after a touch, and most state is static so the
 * static handlers can reach it.
 */
package com.htc.chris.blackspotdetect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class BlackSpotDetectActivity extends Activity {

	/**
	 * Screen currently shown. showFrontPage and fullScreen set it; onBackPressed, both menu
	 * preparers and onTouchEvent read it.
	 */
	public enum ViewIndex { 
		FrontImageView,
		ColorSelectorView,
		FlushBackgroundView,
		FlushPanelView
	}
    
	/**
	 * Display size captured once in onCreate and used only to size mCustomDrawableView; the other
	 * methods read fresh metrics into locals.
	 */
	DisplayMetrics mDM;
	private AdView adView;
	/**
	 * Compile-time switch guarding both creation of adView and its insertion into the front
	 * layout; the two checks must agree or a null view would be added.
	 */
	private static final boolean bEnableAd = true;
	private Panel mPanelView;
	private final String MY_AD_UNIT_ID= "ca-app-pub-0000000000000000/0000000000";    
	private ViewIndex mIndexView = ViewIndex.FrontImageView;
	private CustomDrawableView mCustomDrawableView;
	/**
	 * Static so the static handlers can reach them; mBackgroundview is the surface mHandler
	 * repaints during fixit flashing.
	 */
	private static BackgroundView mBackgroundview;
	private static TextView mEmptyView;
	private static CustomImageView mCustomImageView;
	private static RelativeLayout mRelativeLayoutAdFront;	
	/**
	 * Each timer is set to null after cancel, so null means "nothing scheduled": timer repeats
	 * updateTask, timerCancel fires stopTask once, and timerCloseMenu fires menuCloseTask once.
	 */
	private static Timer  timer, timerCancel, timerCloseMenu;	
	/**
	 * Next colour code updateTask posts to mHandler; it stays within 1..5 and carries over between
	 * runs, so a restarted flash continues where it stopped.
	 */
	private int colorIndex = 1;	
	private static AlertDialog mAlertDialog;
	private static AlertDialog mAboutDialog;
	private static AlertDialog mStopDialog;
	/**
	 * True while timer is flashing the background. It picks which of fixit or pause is visible and
	 * decides whether a touch on the background starts or stops flashing.
	 */
	private static boolean enableFixit = false;
	/**
	 * Divisor for the height of the empty bottom view on the front page, e.g. a 1920 px tall
	 * screen gives 1920 / 3 = 640 px.
	 */
	private static final int mDivHidden = 3;
	/**
	 * Auto-stop length in minutes; any value of zero or less (the indefinite item stores -1) skips
	 * scheduling timerCancel. mTimeoutIndex selects the matching label in setting_timeout_values,
	 * and the defaults 30 and 1 match the 30-minute item.
	 */
	private static int mTimeout = 30;
	private static int mTimeoutIndex = 1;
	/**
	 * Period in milliseconds between colour changes, and its index into setting_rate_values; the
	 * defaults 100 and 2 match the 100 ms item.
	 */
	private static int mRefreshRate = 100;
	private static int mRefreshRateIndex = 2;
	/**
	 * Static handle to the live activity, used by mMenuCloseHandler to close the menu and by the
	 * fixit items to check isFinishing.
	 */
	public static Activity mActivity;
	
	/**
	 * Timer tasks run on a background thread, so updateTask only posts a code here and the view
	 * change happens on this handler's thread. Codes 1 to 5 map to red, green, blue, black and
	 * white; any other code is ignored.
	 */
	private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        	switch (msg.what) {
    		case 1:
    			updateBackgroundColor(Color.RED);                   		
        		break;
    		case 2:
    			updateBackgroundColor(Color.GREEN);                   		
    			break;
    		case 3:
    			updateBackgroundColor(Color.BLUE);                   		
    			break;
    		case 4:
    			updateBackgroundColor(Color.BLACK);                   		
    			break;
    		case 5:
    			updateBackgroundColor(Color.WHITE);                   		
    			break;
        	}
        }    
    }; 
    
    /**
     * invalidate forces a redraw with the new colour; mBackgroundview must already exist, which
     * onCreate ensures before any timer can post.
     */
    public static void updateBackgroundColor(int color) {
    	mBackgroundview.setBackgroundColor(color);
    	mBackgroundview.invalidate();
    }
    
    /**
     * Opens the options menu as soon as the window exists, so the choices appear at launch without
     * a tap.
     */
    @Override 
    public void onAttachedToWindow() {
       super.onAttachedToWindow();
       openOptionsMenu();
    }    
    
    @Override 
    public void onDestroy() {
       super.onDestroy();
    }
    
	/**
	 * Steps run in a fixed order: views and the warning dialog are built first, brightness is
	 * saved, and only then does showFrontPage set content.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    mActivity = this ;
	    // Keeps the display awake for as long as this window is visible, so a long flashing run is
	    // not cut short by the screen timeout.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
	    mDM = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(mDM);
	    // requestWindowFeature must be called before any content is set; setContentView happens
	    // later in showFrontPage, so this order is required.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);  
	    mCustomDrawableView = new CustomDrawableView(BlackSpotDetectActivity.this, mDM.widthPixels, mDM.heightPixels);	    
	    mBackgroundview=new BackgroundView(this);	    	    	   
	    // Built once and reused by both fixit handlers, which rewrite its title each time to show
	    // the current refresh rate.
	    mAlertDialog = new AlertDialog.Builder(this).create();
	    mAlertDialog.setTitle(getString(R.string.warningtitle));
	    mAlertDialog.setMessage(getString(R.string.flushwarning));   
	    // Confirming starts flashing after 1 ms and repeats every mRefreshRate ms. When mTimeout
	    // is positive it replaces any pending auto-stop, e.g. 30 minutes gives 30 * 1000 * 60 =
	    // 1,800,000 ms before stopTask runs.
	    mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.ok), new DialogInterface.OnClickListener() {            	
	    	public void onClick(DialogInterface dialog, int which){
	    		 show_Timeout_toast(mBackgroundview, mTimeoutIndex);
	    		 timer = new Timer();
	    		 timer.scheduleAtFixedRate(new updateTask(), 1, mRefreshRate);	  
	    		 enableFixit = true;	  
		    	 if (mTimeout > 0) {  
		    		 // Cancelling first means only the newest auto-stop is pending, so an earlier
		    		 // run's deadline cannot stop this one.
		    		 if (timerCancel != null) {
		    			 timerCancel.cancel();
		    		 }
		    		 timerCancel = new Timer();
		    	     timerCancel.schedule(new stopTask(), mTimeout*1000*60);
		    	 }
	    	}
	    });		  
    	// Saves the current brightness so onStop can put it back if the backlight dialog changed
    	// it.
    	BacklightControl.backupOriginalBrightnessSettings(this);	
    	showFrontPage(false);
    	AppRater.app_launched(this);	
	}

    /**
     * Null checks cover views that may not exist yet, since mCustomImageView is created only
     * inside showFrontPage.
     */
    private void registerContextMenus() {  
    	if (mCustomDrawableView != null) {
	    	registerForContextMenu(mCustomDrawableView);     
    	}
    	if (mBackgroundview != null) {
	    	registerForContextMenu(mBackgroundview);    
    	}
    	if (mCustomImageView != null) {
	    	registerForContextMenu(mCustomImageView);      		
    	}
    }
    
    private void unregisterContextMenus()	{
    	if (mCustomDrawableView != null) {
	    	unregisterForContextMenu(mCustomDrawableView);     
    	}
    	if (mBackgroundview != null) {
	    	unregisterForContextMenu(mBackgroundview);    
    	}
    	if (mCustomImageView != null) {
	    	unregisterForContextMenu(mCustomImageView);      		
    	}
    } 
	/**
	 * From any full-screen view, Back returns to the existing front page instead of leaving the
	 * activity; only on the front page does it fall through to the default finish.
	 */
	@Override
	public void onBackPressed() { 
        if (mIndexView == ViewIndex.FlushBackgroundView || 
        	mIndexView == ViewIndex.ColorSelectorView ||
        	mIndexView == ViewIndex.FlushPanelView) {
            showFrontPage(true);    
		} else {
	        super.onBackPressed();
		}
	}   
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.menu, menu);  	    
	    return true;
	}
	
	/**
	 * Keeps fixit and pause mutually exclusive according to enableFixit. It always disables the 20
	 * and 50 ms rates and the 60, 120, 360-minute and indefinite timeouts, leaving 100 to 500 ms
	 * and 10 or 30 minutes. Settings is hidden while a full-screen view is shown.
	 */
	@Override 
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (enableFixit == false ) {
			menu.findItem(R.id.fixit).setVisible(true);
			menu.findItem(R.id.pause).setVisible(false);
		} else {
			menu.findItem(R.id.fixit).setVisible(false);
			menu.findItem(R.id.pause).setVisible(true);	
		}
		menu.findItem(R.id.mu_rate_20_ms).setEnabled(false);
		menu.findItem(R.id.mu_rate_50_ms).setEnabled(false);
		menu.findItem(R.id.mu_timeout_60min).setEnabled(false);	
		menu.findItem(R.id.mu_timeout_120min).setEnabled(false);	
		menu.findItem(R.id.mu_timeout_360min).setEnabled(false);	
		menu.findItem(R.id.mu_timeout_indef).setEnabled(false);	
		if (mIndexView == ViewIndex.ColorSelectorView || 
				mIndexView == ViewIndex.FlushBackgroundView ||
				mIndexView == ViewIndex.FlushPanelView) {
			menu.findItem(R.id.settings).setEnabled(false);
			menu.findItem(R.id.settings).setVisible(false);
		} else {
			menu.findItem(R.id.settings).setEnabled(true);
			menu.findItem(R.id.settings).setVisible(true);	
		}		
		return super.onPrepareOptionsMenu(menu);
	}	
	/**
	 * With false, it builds a new front layout: the image view, an empty bottom TextView and, when
	 * enabled, a smart banner ad. With true, it reuses the static layout built earlier, so a true
	 * call is valid only after a false one. Both paths set the layout as content and mark the
	 * front page as current.
	 */
	public void showFrontPage(boolean backPressed) {
	    DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);	    		
	    if (backPressed == false) {
		    mRelativeLayoutAdFront = new RelativeLayout(this);
		    mRelativeLayoutAdFront.setGravity(Gravity.CENTER); 
			if (bEnableAd) {
				adView = new AdView(this);
			    adView.setAdUnitId(MY_AD_UNIT_ID);			
			    adView.setAdSize(AdSize.SMART_BANNER);
			    AdRequest adRequest = new AdRequest.Builder().build();		
			    adView.loadAd(adRequest);     
			}
			mCustomImageView = new CustomImageView(this);
		    try {	    		    				
		    	mRelativeLayoutAdFront.addView(mCustomImageView);	
		    } catch (Exception ex) {
		    	Log.e("ERR", "Error: " + ex.getMessage());
		    }
			mEmptyView = new TextView(this);
			mEmptyView.setWidth(dm.widthPixels);
			// Gives the invisible bottom area a third of the screen height, so it forms a large
			// long-press target.
			mEmptyView.setHeight(dm.heightPixels/mDivHidden);
		    RelativeLayout.LayoutParams paramsEmpty= new RelativeLayout.LayoutParams( 
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
		    paramsEmpty.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);		    
		    mRelativeLayoutAdFront.addView(mEmptyView,paramsEmpty); 
		    // Long-pressing the empty bottom area opens the same context menu as the options menu.
		    registerForContextMenu(mEmptyView);
		    RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams( 
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
		    // The ad uses the same bottom alignment as the empty view, so the banner sits over
		    // that reserved strip.
		    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			if (bEnableAd) {		    
				mRelativeLayoutAdFront.addView(adView, params);   
			}
	    }
	    // Failures are only logged; mIndexView is still reset below, so the index can say front
	    // page even if content did not change.
	    try {	    	
		    setContentView(mRelativeLayoutAdFront);
	    } catch (Exception ex) {
	    	Log.e("ERR", "Error: " + ex.getMessage());
	    }		   
	    mIndexView = ViewIndex.FrontImageView;
	}

	/**
	 * Switches content to the given view and records which screen it is; if the view matches none
	 * of the three, mIndexView keeps its old value. Entering the colour screen or the panel stops
	 * flashing, while entering the background view leaves a running flash alone. It then hides the
	 * status bar and, from API level 11, the navigation bar; the lint suppression covers that
	 * guarded call.
	 */
	@SuppressLint("NewApi")
	private void fullScreen(View mCurrentView)	{    	
	    if (mCurrentView == mCustomDrawableView) {
	    	if (timer != null && enableFixit) {
	    		timer.cancel();
		    	timer.purge();
		    	timer = null;	 
				enableFixit = false;		   			
	    	}    	
	   		mIndexView = ViewIndex.ColorSelectorView;
	    } else if (mCurrentView == mBackgroundview) {
		    mIndexView = ViewIndex.FlushBackgroundView;	   	
	    } else if (mCurrentView == mPanelView) {
	    	if (timer != null && enableFixit) {
	    		 timer.cancel();
		    	 timer.purge();
		    	 timer = null;	  
					enableFixit = false;		   	    		
	    	}	    
		    mIndexView = ViewIndex.FlushPanelView;	   		    	
	    }	   
   	    setContentView(mCurrentView);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
	    	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}			
    }

	/**
	 * Mirrors onOptionsItemSelected item by item. The exception is fixit: here it always moves to
	 * the background view unless finishing, and shows the warning only when not already flashing.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) { 		
		boolean returnValue = true;
	    DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);	    		
	    switch (item.getItemId()) {
	    case R.id.custom:
	    	ColorPickerDialog mColorPickerDialog;
	    	// The picker starts at red; the chosen colour goes through colorPickerListener, which
	    	// switches to the colour screen.
	    	mColorPickerDialog = new ColorPickerDialog(this, new colorPickerListener(),Color.RED, dm);
	    	mColorPickerDialog.setTitle(R.string.pickcolor);
	    	mColorPickerDialog.show();      
	        break;    
	    case R.id.red:
	    	fullScreen(mCustomDrawableView);
	    	mCustomDrawableView.setColor(Color.RED);            
	        break;    
        case R.id.green:      
        	fullScreen(mCustomDrawableView);       
    	    mCustomDrawableView.setColor(Color.GREEN);
            break;  
        case R.id.blue:                	
           	fullScreen(mCustomDrawableView);          
       	   	mCustomDrawableView.setColor(Color.BLUE);        	
            break;  
        case R.id.white:                	
           	fullScreen(mCustomDrawableView);          
       	   	mCustomDrawableView.setColor(Color.WHITE);        	
            break;  
        case R.id.black:                	 
           	fullScreen(mCustomDrawableView);          
       	    mCustomDrawableView.setColor(Color.BLACK);        	
            break;  
        case R.id.grey:                	 
           	fullScreen(mCustomDrawableView);          
       	    // Opaque grey given as an ARGB literal, with alpha FF so nothing shows through.
       	    mCustomDrawableView.setColor(0xFF736F6E);        	
            break;  
        case R.id.fixit:                	 
         	// A finishing activity should not open a new full-screen view or dialog, so the item
         	// is ignored then.
         	if (mActivity.isFinishing()) {
        		break;
        	}
           	fullScreen(mBackgroundview);       
       	    if (enableFixit == false) {   
           	    String[] menuArrayRate  = getResources().getStringArray(R.array.setting_rate_values);  
		        // Title becomes the warning title, a newline, then "(refresh rate label : value)".
		        // This needs setting_rate_values to have an entry at mRefreshRateIndex, which
		        // reaches at most 5.
		        mAlertDialog.setTitle(getString(R.string.warningtitle)+"\n("+getString(R.string.setting_refresh_rate)+" : "+ menuArrayRate[mRefreshRateIndex]+")");
		        mAlertDialog.show();	      
       	    }
            break; 
        case R.id.pause:                	 
           	fullScreen(mBackgroundview); 
    	    // Pausing stops the timer but stays on the background view, frozen on the last colour
    	    // shown.
    	    if (enableFixit == true && timer != null) {
    	    	timer.cancel();
    	    	timer.purge();
    	    	timer = null;	   
    			enableFixit = false;		               	    	
        	}                        
            break;                     
        case R.id.backlight:
            BacklightControl.showBacklightControlDialog(this,getWindow(), dm.widthPixels, dm.heightPixels);
            break;
        // A new rate only affects the next timer start, because a running scheduleAtFixedRate
        // keeps its period. The menu is reopened so another choice can be made at once.
        case R.id.mu_rate_20_ms:
        	mRefreshRate = 20;
        	mRefreshRateIndex = 0;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  	
        	openOptionsMenu();
            break;  
        case R.id.mu_rate_50_ms:
        	mRefreshRate = 50;
        	mRefreshRateIndex = 1;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  	
        	openOptionsMenu();
            break;    
        case R.id.mu_rate_100_ms:
        	mRefreshRate = 100;
        	mRefreshRateIndex = 2;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  	
        	openOptionsMenu();
            break;  
        case R.id.mu_rate_200_ms:
        	mRefreshRate = 200;
        	mRefreshRateIndex = 3;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  	
        	openOptionsMenu();
            break;  
        case R.id.mu_rate_300_ms:
        	mRefreshRate = 300;
        	mRefreshRateIndex = 4;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);		  	        	        	
        	openOptionsMenu();
            break;  
        case R.id.mu_rate_500_ms:
        	mRefreshRate = 500;
        	mRefreshRateIndex = 5;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  	
        	openOptionsMenu();
            break;  
        // A new timeout is read only when the warning dialog is next confirmed; the indefinite
        // item stores -1, which that check treats as no auto-stop.
        case R.id.mu_timeout_10min:
        	mTimeout = 10;
        	mTimeoutIndex = 0;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  	
        	openOptionsMenu();
            break;  
        case R.id.mu_timeout_30min:
        	mTimeout = 30;
        	mTimeoutIndex = 1;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	 	        	        	
        	openOptionsMenu();
            break;   
        case R.id.mu_timeout_60min:
        	mTimeout = 60;
        	mTimeoutIndex = 2;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  	
        	openOptionsMenu();
            break;  
        case R.id.mu_timeout_120min:
        	mTimeout = 120;
        	mTimeoutIndex = 3;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	 	        	        	
        	openOptionsMenu();
            break;  
        case R.id.mu_timeout_360min:
        	mTimeout = 360;
        	mTimeoutIndex = 4;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	 	        	        	
        	openOptionsMenu();
            break;  
        case R.id.mu_timeout_indef:
        	mTimeout = -1;
        	mTimeoutIndex = 5;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	 	        	        	
        	openOptionsMenu();
            break;  
        case R.id.about:
        	// Stays empty if the package lookup fails, so the title is then just the app name.
        	String app_version = "";
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	        	app_version = pInfo.versionName;				    
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("ERR", "Error: " + e.getMessage());
			}
		    mAboutDialog = new AlertDialog.Builder(this).create();
		    mAboutDialog.setTitle(getString(R.string.app_name_adEnbale)+app_version);
		    mAboutDialog.setMessage(getString(R.string.about_google_play));    
		    // OK opens this app's store page through a market: URI; if no app handles it, the
		    // error is only logged.
		    mAboutDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.ok), new DialogInterface.OnClickListener() {            	
		    	public void onClick(DialogInterface dialog, int which){
			        Intent intent = new Intent(Intent.ACTION_VIEW);
			        intent.setData(Uri.parse("market://details?id=" + getPackageName()));  
			        try {
			        	startActivity(intent);
			        } catch (ActivityNotFoundException e) {
			        	Log.e("ERR", "Error: " + e.getMessage());
			        }
		    	}
		    });
	        mAboutDialog.show();	
            break;   
        default:
	   	    // Ids not handled here go to the default handler, whose result is returned.
	   	    returnValue = super.onContextItemSelected(item);
	   	    break;
	    }
	    return returnValue;
	}
	
	/**
	 * Receives the colour picked in ColorPickerDialog and shows it full screen on the colour view.
	 */
	private class colorPickerListener implements ColorPickerDialog.OnColorChangedListener {
	    public void colorChanged(int color) {
			fullScreen(mCustomDrawableView);
            mCustomDrawableView.setColor(color);
	    }
	}
	
	/**
	 * Applies the same visibility and enabled rules as onPrepareOptionsMenu, since the context
	 * menu is inflated fresh from the same resource and gets no prepare call of its own. It adds
	 * the app name and icon as header.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {		
  	    super.onCreateContextMenu(menu, v, menuInfo);
	    getMenuInflater().inflate(R.menu.menu, menu); 
        menu.setHeaderTitle(getString(R.string.app_name_adEnbale));
        menu.setHeaderIcon(R.drawable.icon);
	    if (enableFixit == false) {
			menu.findItem(R.id.fixit).setVisible(true);
			menu.findItem(R.id.pause).setVisible(false);
		} else {
			menu.findItem(R.id.fixit).setVisible(false);
			menu.findItem(R.id.pause).setVisible(true);	
		}
		menu.findItem(R.id.mu_rate_20_ms).setEnabled(false);
		menu.findItem(R.id.mu_rate_50_ms).setEnabled(false);
		menu.findItem(R.id.mu_timeout_60min).setEnabled(false);
		menu.findItem(R.id.mu_timeout_120min).setEnabled(false);
		menu.findItem(R.id.mu_timeout_360min).setEnabled(false);	
		menu.findItem(R.id.mu_timeout_indef).setEnabled(false);	
		if (mIndexView == ViewIndex.ColorSelectorView || 
				mIndexView == ViewIndex.FlushBackgroundView ||
				mIndexView == ViewIndex.FlushPanelView) {
			menu.findItem(R.id.settings).setEnabled(false);
			menu.findItem(R.id.settings).setVisible(false);
		} else {
			menu.findItem(R.id.settings).setEnabled(true);
			menu.findItem(R.id.settings).setVisible(true);	
		}
	}
	 
	/**
	 * On the background view, a press toggles flashing. Any touch event on one of the four screens
	 * reopens the options menu and restarts a 5 s close timer before passing the event to the
	 * current view. Move and up events restart the timer too, so the menu stays open while the
	 * finger moves.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		 final int action = ev.getAction();
		 switch (action) {
		 	case MotionEvent.ACTION_DOWN: 			
		 		if (mIndexView == ViewIndex.FlushBackgroundView) {
					if (enableFixit == false) {
						// Starting by touch schedules no timerCancel, so the mTimeout limit
						// applies only to runs begun from the warning dialog.
						timer = new Timer();
			   		 	timer.scheduleAtFixedRate(new updateTask(), 1, mRefreshRate); 
						enableFixit = true;
					} else {
						if (timer != null) {
				    		timer.cancel();
				    		timer.purge();
					    	timer = null;	   	
							enableFixit = false;		    			    		
				    	}           			
					}
		 		}	          
		 }
		 boolean returnValue = true;
		 if (mIndexView == ViewIndex.FlushBackgroundView) {
		   		openOptionsMenu();
		   		// Only the latest close timer should be pending; without this cancel, an older
		   		// timer could close a menu just reopened.
		   		if (timerCloseMenu != null) {
		   			timerCloseMenu.cancel();
		   			timerCloseMenu = null;
		   		}
		   		timerCloseMenu = new Timer();
		   		timerCloseMenu.schedule(new menuCloseTask(), 5000);
		        returnValue = mBackgroundview.onTouchEvent(ev);
		 } else if (mIndexView == ViewIndex.ColorSelectorView) {
			    openOptionsMenu();
		   		if (timerCloseMenu != null) {
		   			timerCloseMenu.cancel();
		   			timerCloseMenu = null;
		   		}
		   		timerCloseMenu = new Timer();
		   		timerCloseMenu.schedule(new menuCloseTask(), 5000);			 
		        // Event handling is delegated to the view now shown, and its result becomes this
		        // method's result.
		        returnValue = mCustomDrawableView.onTouchEvent(ev);	        
		 }  else if (mIndexView == ViewIndex.FlushPanelView) {
			   		openOptionsMenu();
			   		if (timerCloseMenu != null) {
			   			timerCloseMenu.cancel();
			   			timerCloseMenu = null;
			   		}
			   		timerCloseMenu = new Timer();
			   		timerCloseMenu.schedule(new menuCloseTask(), 5000);
			        returnValue = mPanelView.onTouchEvent(ev);
		 }  else if (mIndexView == ViewIndex.FrontImageView) {
		   		openOptionsMenu(); 
		   		if (timerCloseMenu != null) {
		   			timerCloseMenu.cancel();
		   			timerCloseMenu = null;
		   		}
		   		timerCloseMenu = new Timer();
		   		timerCloseMenu.schedule(new menuCloseTask(), 5000);
		        returnValue = super.onTouchEvent(ev);
		 }	                 
		 return returnValue;
	}	
	
	/**
	 * An index past the end of the array shows no toast instead of throwing. The view only
	 * supplies a context, so the caller's view must not be null; the menu cases pass
	 * mCustomImageView, which showFrontPage creates.
	 */
	private void show_rate_toast(View v, int index_rate) {
	    String[] menuArray  = getResources().getStringArray(R.array.setting_rate_values);
	    if (index_rate < menuArray.length) {
			Toast.makeText(v.getContext(), v.getContext().getString(R.string.setting_refresh_rate)+ " : "+menuArray[index_rate], Toast.LENGTH_LONG).show();
	    }
	}
	
	/**
	 * Same bounds rule as show_rate_toast, but reads the timeout labels; index 5 needs six
	 * entries.
	 */
	private void show_Timeout_toast(View v, int index_timeout) {	 
	    String[] menuArray  = getResources().getStringArray(R.array.setting_timeout_values);
	    if (index_timeout < menuArray.length) {
			Toast.makeText(v.getContext(), v.getContext().getString(R.string.fixit_duration)+ " : "+menuArray[index_timeout], Toast.LENGTH_LONG).show();
	    }
	}	

	/**
	 * Handles taps on the options menu with the same item logic as onContextItemSelected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 		
		boolean returnValue = true;
	    DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);	    		
	    switch (item.getItemId()) {
	    case R.id.custom:
	    	ColorPickerDialog mColorPickerDialog;
	    	mColorPickerDialog = new ColorPickerDialog(this, new colorPickerListener(),Color.RED, dm);
	    	mColorPickerDialog.setTitle(R.string.pickcolor);
	    	mColorPickerDialog.show();      
	        break;    
	    case R.id.red:
	    	fullScreen(mCustomDrawableView);
	    	mCustomDrawableView.setColor(Color.RED);            
	        break;    
        case R.id.green:     
        	fullScreen(mCustomDrawableView);       
    	    mCustomDrawableView.setColor(Color.GREEN);
            break;  
        case R.id.blue:                	
           	fullScreen(mCustomDrawableView);          
       	   	mCustomDrawableView.setColor(Color.BLUE);        	
            break;  
        case R.id.white:                	
           	fullScreen(mCustomDrawableView);          
       	   	mCustomDrawableView.setColor(Color.WHITE);        	
            break;  
        case R.id.black:                	 
           	fullScreen(mCustomDrawableView);          
       	    mCustomDrawableView.setColor(Color.BLACK);        	
            break;  
        case R.id.grey:                	 
           	fullScreen(mCustomDrawableView);          
       	    mCustomDrawableView.setColor(0xFF736F6E);        	
            break;  
        case R.id.fixit:                	 
           	// Unlike the context menu, fixit does nothing here while flashing or while finishing,
           	// and the screen change and dialog happen together.
           	if (enableFixit == false && mActivity.isFinishing() == false) { 		
               	fullScreen(mBackgroundview);           
	            String[] menuArrayRate  = getResources().getStringArray(R.array.setting_rate_values);  
		        mAlertDialog.setTitle(getString(R.string.warningtitle)+"\n("+getString(R.string.setting_refresh_rate)+" : "+ menuArrayRate[mRefreshRateIndex]+")");
		        mAlertDialog.show();	
           	}
            break; 
        case R.id.pause:                	 
           	fullScreen(mBackgroundview); 
    	    if (enableFixit == true && timer != null) {
    	    	timer.cancel();
    	    	timer.purge();
    	    	timer = null;	  
    			enableFixit = false;
        	}                          
            break;              	    
        case R.id.backlight:
            BacklightControl.showBacklightControlDialog(this,getWindow(), dm.widthPixels, dm.heightPixels);
            break;
        case R.id.mu_rate_20_ms:
        	mRefreshRate = 20;
        	mRefreshRateIndex = 0;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	        	        	
	  	    openOptionsMenu();
            break;  
        case R.id.mu_rate_50_ms:
        	mRefreshRate = 50;
        	mRefreshRateIndex = 1;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  	        
	  	    openOptionsMenu();
            break;    
        case R.id.mu_rate_100_ms:
        	mRefreshRate = 100;
        	mRefreshRateIndex = 2;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  		
	  	    openOptionsMenu();
            break;  
        case R.id.mu_rate_200_ms:
        	mRefreshRate = 200;
        	mRefreshRateIndex = 3;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  		
	  	    openOptionsMenu();
            break;  
        case R.id.mu_rate_300_ms:
        	mRefreshRate = 300;
        	mRefreshRateIndex = 4;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  		
	  	    openOptionsMenu();
            break;  
        case R.id.mu_rate_500_ms:
        	mRefreshRate = 500;
        	mRefreshRateIndex = 5;
        	show_rate_toast(mCustomImageView, mRefreshRateIndex);	  		
	  	    openOptionsMenu();
            break;  
        case R.id.mu_timeout_10min:
        	mTimeout = 10;
        	mTimeoutIndex = 0;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  		
	  	    openOptionsMenu();
            break;  
        case R.id.mu_timeout_30min:
        	mTimeout = 30;
        	mTimeoutIndex = 1;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  		
	  	    openOptionsMenu();
            break;  
        case R.id.mu_timeout_60min:
        	mTimeout = 60;
        	mTimeoutIndex = 2;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  		
	  	    openOptionsMenu();
            break; 
        case R.id.mu_timeout_120min:
        	mTimeout = 120;
        	mTimeoutIndex = 3;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  		        	        	
        	openOptionsMenu();
            break;  
        case R.id.mu_timeout_360min:
        	mTimeout = 360;
        	mTimeoutIndex = 4;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  		        	        	
        	openOptionsMenu();
            break;  
        case R.id.mu_timeout_indef:
        	mTimeout = -1;
        	mTimeoutIndex = 5;
        	show_Timeout_toast(mCustomImageView, mTimeoutIndex);	  		        	        	
        	openOptionsMenu();
            break;
	    case R.id.about:
        	String app_version = "";
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	        	app_version = pInfo.versionName;				    
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("ERR", "Error: " + e.getMessage());
			}
		    mAboutDialog = new AlertDialog.Builder(this).create();
		    mAboutDialog.setTitle(getString(R.string.app_name_adEnbale)+app_version);
		    mAboutDialog.setMessage(getString(R.string.about_google_play));    
		    mAboutDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.ok), new DialogInterface.OnClickListener() {            	
		    	public void onClick(DialogInterface dialog, int which){
			        Intent intent = new Intent(Intent.ACTION_VIEW);
			        intent.setData(Uri.parse("market://details?id=" + getPackageName()));  
			        try {
			        	startActivity(intent);
			        } catch (ActivityNotFoundException e) {
			        	Log.e("ERR", "Error: " + e.getMessage());
			        }
		    	}
		    });
	        mAboutDialog.show();	
	        break;  
        default:
	   	    returnValue = super.onOptionsItemSelected(item);
	   	    break;
	    }
	    return returnValue;
	}
	
	/**
	 * Restores brightness only if the backlight dialog changed it, and clears the flag so the next
	 * stop does not restore again. The flashing timer is cancelled here only when an auto-stop was
	 * pending; the menu close timer is always cancelled.
	 */
	@Override 
	public void onStop() { 
	    if (BacklightControl.m_backlightSettingChanged) {
	    	BacklightControl.restoreOriginalBrightnessSettings();
	    	BacklightControl.m_backlightSettingChanged = false;
	    }
		if (timerCancel != null) {
			timerCancel.cancel();
			timerCancel.purge();
			timerCancel = null;	
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			enableFixit = false;
		}
		if (timerCloseMenu != null) {
			timerCloseMenu.cancel();
			timerCloseMenu.purge();
			timerCloseMenu = null;
		}
		super.onStop();
	}
	
	/**
	 * Runs once on the timerCancel thread after mTimeout minutes. It stops flashing and clears its
	 * own timer, then posts code 0 so mHandlerStop shows the end dialog on the handler's thread.
	 */
	private class stopTask extends TimerTask {
		@Override 
		public void run() {
			if (timer != null) {
				if (enableFixit) {
		    		timer.cancel();
		    		timer.purge();
			    	timer = null;		 
					enableFixit = false;	    		
				}
	    	}
			if (timerCancel != null) {
				timerCancel.cancel();
				timerCancel.purge();
				timerCancel = null;			
			}
			Message message = new Message();
			message.what = 0;
			mHandlerStop.sendMessage(message); 
		}			
	}
	
	/**
	 * Posts code 0 from the timer thread so the menu is closed on the handler's thread.
	 */
	private class menuCloseTask extends TimerTask {
		@Override 
		public void run() {
			Message message = new Message();
			message.what = 0;
			mMenuCloseHandler.sendMessage(message); 
		}			
	}
	
	/**
	 * Builds the end-of-run dialog using mCustomImageView's context. The timeout is included only
	 * when positive, e.g. "timeout label : 30 Minutes". Any failure while building or showing it
	 * is logged.
	 */
	private static Handler mHandlerStop = new Handler() {
        public void handleMessage(Message msg) {
        	switch (msg.what) {
    		case 0:  
    			try {
    	    	    mStopDialog = new AlertDialog.Builder(mCustomImageView.getContext()).create();
    	    	    mStopDialog.setTitle(mCustomImageView.getContext().getString(R.string.fixit));
    	    	    if (mTimeout > 0) {
        	    	    mStopDialog.setMessage(mCustomImageView.getContext().getString(R.string.setting_timeout)+" : "+mTimeout+" Minutes");    
    	    	    }
					mStopDialog.setIcon(R.drawable.icon);
    	    	    mStopDialog.show();					
    			} catch (Exception ex) {
    		    	Log.e("ERR", "Error: " + ex.getMessage());
    		    }				
        		break;
        	}
        }    
    };
    
	/**
	 * Closes the options menu through the static activity reference; exceptions are logged so a
	 * failing close does not crash the app.
	 */
	private static Handler mMenuCloseHandler = new Handler() {
        public void handleMessage(Message msg) {
        	switch (msg.what) {
    		case 0:  
    			try {
    				mActivity.closeOptionsMenu();
    			} catch (Exception ex) {
    				Log.e("ERR", "Error: " + ex.getMessage());
    			}
        		break;
        	}
        }    
    };
	
	
	// Cycles the background through the colors 1..5 handled by mHandler
	private class updateTask extends TimerTask {
		/**
		 * Runs on the timer thread every mRefreshRate ms, so the five colours take 5 *
		 * mRefreshRate per cycle, e.g. 500 ms at the 100 ms default.
		 */
		@Override
		public void run() {
			Message message = new Message();
			message.what = colorIndex;
			mHandler.sendMessage(message); 
			// Post-increment compares the value just sent: sending 5 leaves colorIndex at 6, which
			// is reset to 1, giving the order 1, 2, 3, 4, 5, 1.
			if (colorIndex++ == 5) {
				colorIndex = 1;
			}
		}			
	}    
}
