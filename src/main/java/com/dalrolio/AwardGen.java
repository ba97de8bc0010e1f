/*
 * Builds a full-screen award board for the host Activity: a back button, two banner images and a
 * grid of quests, all parsed from the JSON in SuspensionButton.mStrMsgBus, plus per-task progress
 * from the JSON array handed to init. init must run first, because it creates the single static
 * instance that the adapter, the click listeners and getInstance all reach back into for progress
 * arrays, the loading overlay and network calls. A reward claim posts to SuspensionButton.mPostUrl
 * on a worker thread and returns its parsed status through a Handler on the UI thread. A Facebook
 * like goes through Globals.sendRequest, whose callbacks post to a stored Handler. Banner and
 * quest buttons close the board by finishing the Activity with result code 666 and a url extra, or
 * 999 for invites.
 */
package com.dalrolio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.suspension.R;
import com.facebook.share.widget.LikeView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwardGen extends RelativeLayout {
	/**
	 * Set by init and read through getInstance by the adapter and listeners, so everything here
	 * assumes one board at a time; a second init replaces it.
	 */
	private static AwardGen instance ;
	private ImageView  backGameBtn   ,
								leftBanner ,
								rightBanner ,loadingImg ;
	/**
	 * Becomes true after a successful like request; the like row reads it when it is rebuilt, so
	 * the hidden "cannot get" image stays hidden on later rows.
	 */
	private boolean likeButtonSgin ;
	/**
	 * Parallel arrays filled from the awardProcess JSON: entry i of each belongs to the same task.
	 * They stay null when awardProcess is empty or cannot be parsed, and getView then treats every
	 * quest as having no progress.
	 */
	private String  processIds[] ,
							processAwards[] ,
							processGoal[] ,
							processProgress[] ;
	private GridView questGrid ;
	private Context mContext ;
	private DisplayMetrics dm ; 
	private WindowManager mWindowManager ;
	/**
	 * One flag per grid position, indexed directly by the adapter's position. A slot becomes "1"
	 * after a successful claim, so a rebuilt row shows the finish image again.
	 */
	private String finishCheckes[]={"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0","0"} ;
	private LikeView fbLikeButton ;
	ViewGroup frameLayout ;
	/**
	 * Holds the Bundle from the most recent claim response, which may be null. The worker thread
	 * writes it and doAward returns it.
	 */
	private Bundle awardBundle  ;
	/**
	 * True once a non-empty, non-"false" response body has reached dealAwardResult, even if that
	 * body later fails to parse as JSON.
	 */
	public boolean awardResponseCheck = false;
	String taskId = "" ;
	/**
	 * Tracks which picture the loading image shows: true for the original drawable, false for the
	 * copy rotated 180 degrees.
	 */
	private boolean loadingDirect = false ;
	/**
	 * Fades from full opacity to one tenth; addLoading sets the timing before starting it.
	 */
	private AlphaAnimation loadingFade = new AlphaAnimation(1, 0.1f);
	/*
	 * portrait UI:
	 * 
	 * backGameBtn   -------   12300021
	 * left banner -------- 12300022
	 * right banner -------- 12300023
	 * questGrid -------- 12300024 (child is quest_grid_portrait.xml)
	 * 
	 */
	private class Banner{
		/**
		 * One banner entry from the "banners" array. Each field stays null if the JSON is missing
		 * or fails to parse, and action uses optString, so it can be empty instead of absent.
		 */
		String pos ;
		String id ;
		String name ;
		String desc ;
		String img ;
		String action ;
	}
	/**
	 * Shared by the two like callbacks. Each doFbLike call replaces it, so a response is delivered
	 * to whichever Handler was stored last.
	 */
	private Handler likeHandler = null ;
	/**
	 * Only caches the context, display metrics and window manager; views are built later by
	 * awardMainPortrait, which init calls.
	 */
	public AwardGen(Context context) {
		super(context);
		mContext =  context ;
		dm = mContext .getResources().getDisplayMetrics() ;
		mWindowManager = (WindowManager)mContext.getSystemService (Context.WINDOW_SERVICE) ;
	}
	public static AwardGen getInstance () {
		return instance ;
	}
	/**
	 * Assigns instance before building, which is needed because the build methods call
	 * instance.addView and the adapter calls getInstance.
	 */
	public static void init (Context context , String awardProcess ) {
		instance = new AwardGen (context) ;
		instance .awardMainPortrait (awardProcess) ;
	}
	@SuppressLint("ClickableViewAccessibility")
	private void awardMainPortrait(String awardProcess ){
		// Order matters: the banners are placed BELOW the back button by its id, and the grid is
		// placed BELOW the left banner, so each anchor must exist before the view that refers to
		// it.
		setAwardAboveViewPortrait();
		setBannerViewPortrait ();
		setQuestGridPorait (awardProcess );
	}
	/*
	 * ID : 12300021
	 */
	private void setAwardAboveViewPortrait () {
		// The drawable is set as the background, so it stretches to the full-width, 70dp-high box
		// given by rlParams.
		backGameBtn = new ImageView (mContext ) ;
		backGameBtn .setBackgroundResource (R.drawable.noticeboard_award_backgame_portrait );
		RelativeLayout .LayoutParams rlParams = new RelativeLayout.LayoutParams (dm.widthPixels, (int)(70*dm.density)) ;

		rlParams .addRule (ALIGN_PARENT_TOP);
		backGameBtn .setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes without calling setResult, unlike the banner and quest exits.
				Activity a = (Activity)mContext ;
				a .finish ();
			}
		}); 
		// This id is the anchor that both banner layout rules point to with BELOW.
		backGameBtn .setId (12300021);
		instance . addView (backGameBtn ,rlParams) ;
	}
	/*
	 * ID : 12300022,12300023
	 */
	private void setBannerViewPortrait () {
		// With no message bus, no banners are created and leftBanner stays null.
		// setQuestGridPorait makes the same check and returns before it reads leftBanner.
		if(SuspensionButton . mStrMsgBus == null||SuspensionButton . mStrMsgBus .equals ("") )
			return  ;
		final Banner bannerL  = new Banner() ;
		final Banner bannerR = new Banner() ;
		JSONObject jObject = null ;
		JSONArray jArray = null ;
		try {
			jObject = new JSONObject (SuspensionButton .mStrMsgBus);
			jArray = jObject . getJSONArray ("banners");
			// Only entries whose pos is "1" or "2" are used, as left and right. If a pos repeats,
			// the later entry overwrites the earlier one, and other pos values are skipped.
			for(int i=0;i<jArray.length ();i++){
				if(jArray.getJSONObject (i).getString ("pos").equals ("1")){
					bannerL .pos = "1" ;
					bannerL. id = jArray.getJSONObject (i).getString ("id") ;
					bannerL .name = jArray.getJSONObject (i).getString ("name") ;
					bannerL .desc = jArray.getJSONObject (i).getString ("desc") ;
					bannerL .img = jArray.getJSONObject (i).getString ("img") ;
					bannerL .action = jArray.getJSONObject (i) .optString ("action") ;
				}
				else if(jArray.getJSONObject (i).getString ("pos").equals ("2")){
					bannerR .pos = "2" ;
					bannerR .id = jArray.getJSONObject (i).getString ("id") ;
					bannerR .name = jArray.getJSONObject (i).getString ("name") ;
					bannerR .desc = jArray.getJSONObject (i).getString ("desc") ;
					bannerR .img = jArray.getJSONObject (i).getString ("img") ;
					bannerR .action = jArray.getJSONObject (i) .optString ("action") ;
				}
			}
		}catch (Exception e ) {
			// On a parse error the banners keep whatever fields were set before the failure, and
			// the views below are still built from them.
			Log .e ("FloatingButton" ,"AwardGen JSON ERROR") ;
			e .printStackTrace ();
		}
		leftBanner = new ImageView (mContext) ;
		// The image loads on a background task and is applied as the view's background when it
		// arrives, so the banner first appears empty at its fixed size.
		new DownloadImgTask (leftBanner ) .execute (bannerL. img) ;

		// Each banner takes half the screen width and the same 70dp height as the back button. For
		// example, a 1080px-wide screen at density 3 gives 540px by 210px.
		RelativeLayout .LayoutParams rlLParams = new RelativeLayout.LayoutParams (dm.widthPixels/2, (int)(dm.density*70)) ;
		rlLParams. addRule (BELOW ,backGameBtn .getId ());
		rlLParams .addRule (ALIGN_PARENT_LEFT);
		leftBanner .setOnClickListener (new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After the toast, the click turns the banner into an Activity result: the action
				// becomes the url extra, or a fixed page link when the action is empty, under
				// result code 666.
				Toast .makeText (mContext ,getResources().getString (R.string.noticeboard_action )+bannerL .desc, Toast .LENGTH_SHORT).show ();
				String url = "" ;
				if(bannerL. action == null || bannerL .action .equals ("")){
					url = "https://www.facebook.com/examplegamepage";
				}else {
					url = bannerL .action ;
				}
				Activity a = (Activity) instance .mContext ;
				Intent intent = new Intent ();
				intent .putExtra ("url", url);
				a .setResult (666, intent);
				a .finish ();
			}
		}); 
		leftBanner .setId (12300022);
		instance .addView (leftBanner ,rlLParams ) ;

		rightBanner = new ImageView (mContext) ;
		// Mirrors the left banner, using the pos "2" entry.
		new DownloadImgTask (rightBanner ) .execute (bannerR. img) ;
		RelativeLayout .LayoutParams rlRParams = new RelativeLayout.LayoutParams (dm.widthPixels/2, (int)(dm.density*70)) ;
		rlRParams. addRule (BELOW ,backGameBtn .getId ());
		// RIGHT_OF the left banner's id places it in the second half of the same row.
		rlRParams .addRule (RIGHT_OF ,leftBanner. getId ());
		rightBanner.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast .makeText (mContext ,getResources().getString (R.string.noticeboard_action )+bannerR .desc, Toast .LENGTH_SHORT).show ();
				String url = "" ;
				if(bannerR. action == null || bannerR .action .equals ("")){
					url ="https://www.facebook.com/examplegamepage";
				}else {
					url =bannerR. action  ;
				}
				Activity a = (Activity) instance .mContext ;
				Intent intent = new Intent ();
				intent .putExtra ("url", url);
				a .setResult (666, intent);
				a .finish ();
			}
		}); 
		rightBanner.setId (12300023);
		instance .addView (rightBanner ,rlRParams ) ;

	}
	/**
	 * The request runs on its own thread, so the returned Bundle is whatever awardBundle held at
	 * call time, not this request's result. Callers wait for the handler message, which carries
	 * this request's result as its data.
	 */
	private Bundle doAward(String taskId,Handler handler ){
		 // Also records the id on the instance field. The worker reads the copy passed to its
		 // constructor, so a later doAward call cannot change an earlier request.
		 this.taskId =taskId ;
		Thread awardThread = new Thread (new DoAwardRunnable (handler, taskId) );
		awardThread.start ();
		return awardBundle ;
	}
	public class DoAwardRunnable implements Runnable{
		Handler handler ;
		String taskId ;
		public DoAwardRunnable(Handler handler, String taskId ){
			this.handler = handler;
			this.taskId = taskId;
		}
		/**
		 * Created once per runnable, and each run sends it exactly once, on either the success
		 * path or the failure path.
		 */
		Message msg = new Message();
		
		@Override
		public void run() {
			// Sends the fixed "event"/"award" form fields, the app, user and role ids from
			// SuspensionButton, and the task id.
			HttpPost httpPost = new HttpPost (SuspensionButton.mPostUrl) ;
			List <NameValuePair> params = new ArrayList<NameValuePair>();  
	        params.add(new BasicNameValuePair ("mod", "event"));
	        params.add(new BasicNameValuePair ("act","award"));
	        params.add(new BasicNameValuePair ("a", SuspensionButton . mAppId));
	        params.add(new BasicNameValuePair ("c", SuspensionButton . mUid));
	        params.add(new BasicNameValuePair ("d", SuspensionButton . mRoleId));
	        // The task id is the one doAward was given for this request.
	        params .add(new BasicNameValuePair ("taskid",taskId)) ;
	        
			try {
				HttpEntity httpEntity = new UrlEncodedFormEntity (params ,"utf-8") ;
		        httpPost .setEntity(httpEntity);
		        HttpParams httpParameters = new BasicHttpParams();
		        // Both limits are 8000 ms. A connect or read timeout throws and ends in the catch
		        // below, which reports the same "false" result as an error status.
		        int timeoutConnection = 8000;
				HttpConnectionParams.setConnectionTimeout (httpParameters, timeoutConnection);
	        	int timeoutSocket = 8000;
				HttpConnectionParams.setSoTimeout (httpParameters, timeoutSocket);
				HttpClient  httpClient = new DefaultHttpClient(httpParameters) ;  
				HttpResponse httpResponse =  httpClient.execute(httpPost) ;
				
		        InputStream is =httpResponse.getEntity().getContent () ;	
		        BufferedReader br = new  BufferedReader (new InputStreamReader (is,"utf-8"));
		        StringBuffer sb = new StringBuffer();		
		        String line = null;
		        // Lines are joined with no separator, which is enough for a JSON body but drops
		        // any newlines in it.
		        while((line = br. readLine ())!= null){
		        	sb . append (line);
		        }
		        br .close () ;
		        // The client is shut down after the body has been read fully, because shutting it
		        // down first would close the stream being read.
		        httpClient .getConnectionManager () .shutdown () ;
		        // Any status other than 200 is mapped to the "false" sentinel, so dealAwardResult
		        // returns null and the handler shows the generic error.
		        if(httpResponse.getStatusLine().getStatusCode ()== HttpStatus.SC_OK ){
		        	msg.setData (awardBundle = dealAwardResult (sb .toString ())) ;
		        }else{
		        	msg.setData (awardBundle = dealAwardResult ("false")) ;
		        }
		        // "T" only means the request finished, whatever its outcome. The handler reads the
		        // result from the message's data, which is set just before this message is sent,
		        // and the failure path below sends the same signal.
		        msg.obj = "T" ;
				handler . sendMessage (msg);

			} catch (Exception e ) {
				msg.setData (awardBundle = dealAwardResult ("false")) ;
				msg.obj = "T" ;
				handler . sendMessage (msg);
				e.printStackTrace();
				Log .e ("NoticeBoardERROR" ,"time out");
			}
		}
	}
	/**
	 * Returns null for a null, empty or "false" input. Otherwise it returns a Bundle with "status"
	 * and "msg" copied through optString, so a missing key becomes an empty string, not null.
	 */
	private Bundle dealAwardResult(String awardResult ) {
		Bundle bundle = null ;
		if(awardResult ==null || awardResult .equals ("")){
			 awardResponseCheck = false ;
		}
		else if(awardResult .equals("false")){
			awardResponseCheck = false ;
		}else{
			// The Bundle is created before parsing. If the body is not valid JSON, an empty Bundle
			// is returned; its "status" is null, and the claim handler treats that as an error.
			awardResponseCheck = true ;
			bundle = new Bundle() ;
			JSONObject jObject = null ;
			try {
				jObject = new JSONObject (awardResult );
				bundle .putString ("status", jObject .optString ("status")) ;
				bundle .putString ("msg", jObject .optString ("msg")) ;
			} catch (JSONException e) {
				Log .e ("FloatingButton" ,"AwardGen dealAwardResult JSON ERROR") ;
				e .printStackTrace ();
			}
		}
		return bundle ;
	}
	private void addLoading (){
		loadingImg = new ImageView (mContext );
		// The overlay goes straight to the WindowManager instead of into this layout, so it sits
		// above the board while a claim is pending. x and y of zero with no gravity set leave its
		// position to the window defaults.
		WindowManager.LayoutParams viewParams = new WindowManager.LayoutParams() ;
		viewParams.x = 0 ;
		viewParams.y = 0 ;
		// A 300dp square; at density 2 this is 600 by 600 pixels.
		viewParams.width = (int) (300*dm.density) ;
		viewParams.height = (int) (300*dm.density) ;
		viewParams.format = PixelFormat.RGBA_8888 ;
		viewParams.windowAnimations = android.R .style .Animation_Translucent ;
		loadingImg .setImageResource (R.drawable.notice_loading );
		loadingImg .setVisibility (View .VISIBLE);
		// One-second fades repeated 20 times give roughly 21 seconds of blinking, after which the
		// image stays at its end state until it is removed.
		loadingFade .setDuration (1000);
		loadingFade .setRepeatCount (20);
		loadingImg .startAnimation (loadingFade );
		loadingDirect = true ;
		loadingImg .setOnClickListener (new OnClickListener() {
			//检查转向 并处理
			@Override
			public void onClick(View v) {
				// Each tap swaps between the resource and a copy of its bitmap rotated 180
				// degrees, then flips loadingDirect so the next tap goes the other way.
				if(loadingDirect ){
					Matrix matrix = new Matrix() ;  
			         matrix.setRotate (180);  //旋转180度
			         BitmapDrawable draw = (BitmapDrawable)mContext.getResources().getDrawable (R.drawable.notice_loading);  
			         Bitmap bitmap = draw .getBitmap ();
			         bitmap = Bitmap .createBitmap (bitmap, 0, 0, bitmap.getWidth (), bitmap.getHeight (), matrix, true) ;  
					loadingImg .setImageBitmap (bitmap) ;
					loadingDirect = false ;
				}else {
					loadingImg .setImageResource (R.drawable.notice_loading );
					loadingDirect = true ;
				}
			}
		});
		// frameLayout is attached to the window before the image is added to it. A failure here is
		// only logged, which leaves frameLayout set but possibly not attached.
		try{
			frameLayout= new FrameLayout (mContext );
			mWindowManager .addView (frameLayout,viewParams );
			frameLayout .addView (loadingImg);
		}catch(Exception e){
			Log .e ("FloatingButton" ,"AwardGen addLoading error") ;
		}
	}
	private void removeLoading(){
		// Guarded on loadingImg, not on frameLayout. A removeView that fails because the view is
		// not attached is caught and logged, so calling this twice is harmless.
		if(loadingImg !=null ){
			try{
				mWindowManager .removeView (frameLayout) ;
			}catch(Exception e ){
				Log .d ("FloatingButton" ,"AwardGen removeLoading error") ;
			}
		}
	}
	/**
	 * Reports the click with the device id and passes null for both callbacks, so nothing waits
	 * for or reacts to the reply.
	 */
	private void doCpbClick() {
		List <NameValuePair> params = new ArrayList<NameValuePair>();  
		params .add(new BasicNameValuePair("mod", "cpb")) ;
		params .add(new BasicNameValuePair("act", "click")) ;
		params .add(new BasicNameValuePair("a", SuspensionButton .mAppId)) ;
		params .add(new BasicNameValuePair("b", SuspensionButton . mFbId)) ;
		params .add(new BasicNameValuePair("c", SuspensionButton . mUid)) ;
		params .add(new BasicNameValuePair ("deviceid",XpubUtils . getDeiviceId (mContext))) ;
		Globals .getInstance().sendRequest(params,null,null ) ;
	}
	private void doFbLike(Handler handler ){
		// Stores the Handler before sending, because the callbacks below read likeHandler when the
		// reply arrives.
		likeHandler = handler ;
		List <NameValuePair> params = new ArrayList<NameValuePair>();  
		params .add(new BasicNameValuePair("mod", "fb")) ;
		params .add(new BasicNameValuePair("act", "like")) ;
		params .add(new BasicNameValuePair("a", SuspensionButton .mAppId)) ;
		params .add(new BasicNameValuePair("b", SuspensionButton .mFbId)) ;
		params .add(new BasicNameValuePair("c", SuspensionButton .mUid)) ;
		params .add(new BasicNameValuePair("d", SuspensionButton .mRoleId)) ;
		params .add(new BasicNameValuePair ("i", "1"));
		Globals .getInstance().sendRequest(params,new OnFbLike(),new OnFbLikeError () ) ;
	}
	private class OnFbLikeError implements CallBackFunciton{

		@Override
		public void call(String json) {
			// "F" tells the like handler to show the like-error toast; it is the only case that
			// handler handles besides "T".
			Message msg = new Message();
			msg.obj = "F";
			likeHandler.sendMessage(msg);
		}
		
	}
	private class OnFbLike implements CallBackFunciton{

		@Override
		public void call(String json) {
			Message msg = new Message();
			// Sends "T" whatever the reply body holds; the json argument is not read.
			msg.obj = "T";
			likeHandler.sendMessage(msg);
		}
		
	}
	/*
	 * ID : 12300024
	 */
	private void setQuestGridPorait(String awardProcess  ){
		// Logs an analytics event on the game activity and closes the board, so the empty bus ends
		// here before leftBanner, which would be null in this case, is used as a layout anchor.
		if(SuspensionButton.mStrMsgBus == null || SuspensionButton . mStrMsgBus .equals ("")){
			Toast .makeText (mContext ,getResources().getString (R.string.noticeboard_error) , Toast.LENGTH_SHORT).show ();
			MobclickAgent .onEvent (SuspensionButton. getInstance() .getGameActivity(), "award_board_failed");
			((Activity)mContext ).finish ();
			return ;
		}
		// An empty progress string leaves the process arrays null, which getView reads as no
		// progress for any task.
		if(awardProcess  == null ||awardProcess .equals (""))
			;
		else{
			try{
				JSONArray  jArray = new JSONArray (awardProcess );
				JSONObject jObjectI = null ;
				// All four arrays get the array's length before the loop, so they stay aligned by
				// index. A parse error part-way through leaves the later slots null.
				processIds = new String[jArray . length()];
				processAwards = new String[jArray. length()];
				processGoal = new String[jArray. length()];
				processProgress = new String[jArray. length()];
				for(int i=0;i<jArray.length ();i++){
					jObjectI = jArray.getJSONObject (i);
					processIds [i]= jObjectI .optString ("taskid");
					processAwards [i]= jObjectI .optString ("award");
					processGoal [i] = jObjectI. optString ("goal");
					processProgress [i] = jObjectI. optString ("progress");
				}
			}catch(Exception e){
				Log .d ("FloatingButton" ,"AwardGen JSON ERROR") ;
				e .printStackTrace ();
			}
		}
		questGrid = new GridView (mContext) ;
		// The grid height is the screen height minus the two 70dp rows above it. For example,
		// 1920px at density 3 gives 1920 - 210 - 210 = 1500px.
		RelativeLayout .LayoutParams rlParams = new RelativeLayout.LayoutParams (dm.widthPixels , (int) (dm.heightPixels -140*dm.density)) ;
		// The grid is attached before the tasks are parsed. If parsing fails below, the Activity
		// is finished with the empty grid still in place.
		rlParams .addRule (BELOW , leftBanner .getId ());
		questGrid.setId (12300024);
		instance .addView (questGrid, rlParams) ;
		JSONObject jObject = null ;
		JSONArray jArray = null ;
		String names[] = null ,
				poss[] = null ,
				ids[] = null ,
				descs[] = null ,
				imgs[] = null ,
				actions[] = null ,
				goals[] = null ;
		String sortNames[] = null ,
				sortPoss[] = null ,
				sortIds[] = null ,
				sortDescs[] = null ,
				sortImgs[] = null ,
				sortActions[] = null ,
				sortGoals[] = null ;
		try{
			// Missing fields in a task become empty strings through optString, but a missing
			// "tasks" array throws and lands in the catch.
			jObject = new JSONObject (SuspensionButton . mStrMsgBus);
			jArray = jObject . getJSONArray ("tasks");
			names = new String[jArray . length()];
			poss = new String[jArray . length()];
			ids = new String[jArray. length()];
			descs = new String[jArray. length()];
			imgs = new String[jArray. length()];
			actions = new String[jArray. length()];
			goals = new String[jArray. length()];
			
			sortNames = new String[jArray . length()];
			sortPoss = new String[jArray . length()];
			sortIds = new String[jArray. length()];
			sortDescs = new String[jArray. length()];
			sortImgs = new String[jArray. length()];
			sortActions = new String[jArray. length()];
			sortGoals = new String[jArray. length()];

			JSONObject jObjectI = null ;
			for(int i=0;i<jArray.length ();i++){
				jObjectI = jArray.getJSONObject (i);
				names [i]= jObjectI .optString ("name") ;
				poss [i]= jObjectI .optString ("pos") ;
				ids [i]= jObjectI .optString ("taskid") ;
				descs [i]= jObjectI .optString ("taskdesc") ;
				imgs [i]= jObjectI .optString ("img") ;
				actions [i]= jObjectI .optString ("action") ;
				goals [i]= jObjectI .optString ("goal") ;
			}
		}catch(Exception e){
			Log .e ("FloatingButton" ,"AwardGen JSON ERROR") ;
			e .printStackTrace ();
			// A missing or malformed task list closes the board like an empty message bus.
			Toast .makeText (mContext ,getResources().getString (R.string.noticeboard_error) , Toast.LENGTH_SHORT).show ();
			((Activity)mContext ).finish ();
			return ;
		}
		// Reorders the tasks into display order: a task with pos "k" goes to slot k-1. With poss
		// {"2","1"}, sortNames becomes {names[1], names[0]}. Each pos must be a distinct integer
		// from 1 to the task count; a duplicate leaves a slot null, and a value outside that range
		// or a non-number throws.
		for(int i=0;i<poss.length;i++){
			sortNames [Integer .parseInt (poss[i])-1]= names[i];
			sortPoss [Integer .parseInt (poss[i])-1]= poss[i];
			sortIds [Integer .parseInt (poss[i])-1]= ids[i];
			sortDescs [Integer .parseInt (poss[i])-1]= descs[i];
			sortImgs [Integer .parseInt (poss[i])-1]= imgs[i];
			sortActions [Integer .parseInt (poss[i])-1]= actions[i];
			sortGoals [Integer .parseInt (poss[i])-1]= goals[i];
		}
		String orientation = "portrait";
		// Passes "portrait" as the orientation, which is the only value getView builds rows for.
		questGrid.setAdapter (new QuestAdapter (mContext ,orientation,sortNames ,sortPoss ,sortIds ,sortDescs,sortImgs ,sortActions ,sortGoals)) ;
		questGrid.setBackgroundColor(Color.parseColor("#e5e7e9"));
	}
	/**
	 * Fetches one image URL off the UI thread and applies it as the background of the given view.
	 */
	public class DownloadImgTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView ;
        public DownloadImgTask(ImageView imageView) {  
            this.imageView = imageView ;  
        }  
        
		@Override
		protected Bitmap doInBackground(String... urls) {
	    	String urlDisplay = urls[0];
	        Bitmap myIcon= null;
	        try {
	        	// Asks CacheImage first. When it returns null, the URL's stream is handed to
	        	// CacheImage.set and the bitmap is read back from CacheImage. Any exception is
	        	// printed and the task returns null.
	        	myIcon = CacheImage.get(new URL(urlDisplay));
               if(myIcon == null ) {               
            	  InputStream is = new URL(urlDisplay).openStream();
                  CacheImage.set(new URL(urlDisplay), is);
            	  myIcon =  CacheImage.get(new URL(urlDisplay)) ;
            	  
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
			return myIcon ;
		}
		@Override
		protected void onPostExecute(Bitmap result ) {
			// A null result still produces a BitmapDrawable, which is set as the background.
			BitmapDrawable drawable = new BitmapDrawable (getResources(),result);
			if(imageView != null  )
				imageView .setBackgroundDrawable (drawable) ;
		}
    }
	/**
	 * Builds one quest row per slot of the sorted arrays. Each row reads progress, award state and
	 * this board's finish flags from the static instance.
	 */
	public class QuestAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context mContext;
		private String orientation ;
		private View rowView;
		private String questNames[],
						questPoss[] ,
						 questIds[] ,
						 questDescs[] ,
						 questImgs[] ,
						 questActions[] ,
						 questGoals[] ;

		/**
		 * Used only within one getView call; it is not stored as a view tag, so no holder is
		 * reused between rows.
		 */
		public class Holder {
			ImageView  questImg,descBackground,progressBackground,getButton,cannotGetImg,goButton,finishImg;
			TextView descText,progressText;
		}

		public QuestAdapter(Context context ,String orientation ,String questNames[],String questPoss[] ,String questIds[] ,String questDescs[],String questImgs[] ,String questActions[] ,String questGoals[]) {
			this.mContext = context;
			this.questNames = questNames ;
			this.questPoss = questPoss  ;
			this.questIds = questIds ;
			this.questDescs = questDescs ;
			this.questImgs = questImgs ;
			this.questActions = questActions ;
			this.questGoals = questGoals ;
			this .orientation = orientation ;
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// The count comes from the sorted id array, which is the task count from the message
			// bus.
			return questIds. length ;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "InflateParams", "ViewHolder" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// If any sorted array is null, no row is built and the rowView field from an earlier
			// call is returned as it stands.
			if(questNames == null||questPoss== null||questIds== null||questDescs == null||questImgs == null||questActions == null||questGoals == null)
				;
			else if(orientation .equals ("portrait")){
				// A new row is inflated on each call and convertView is not used, so every view
				// and listener below is created fresh for the position.
				rowView = inflater .inflate (R.layout.quest_grid_portrait, null) ;
				Log .d ("12300012345",""+position) ;
				final Holder holder = new Holder();
				holder.questImg = (ImageView) rowView.findViewById(R.id.imageView1);
				new DownloadImgTask (holder.questImg ) .execute (questImgs[position]) ;
				holder.descText = (TextView)rowView.findViewById (R.id.questDid);
				holder.descText .setTextColor(Color.WHITE);
				holder.descText .setText (questDescs[position]);
				holder.descBackground = (ImageView) rowView.findViewById(R.id.imageView2);
				holder.descBackground .setBackgroundColor(Color.parseColor("#445883"));
				holder.progressBackground = (ImageView) rowView.findViewById(R.id.imageView3);
				holder.progressBackground .setBackgroundColor(Color.parseColor("#381d1d"));
				holder.progressText = (TextView) rowView .findViewById (R.id.textView3);
				// Default text before any progress match: it shows the task's goal as the amount
				// still to do.
				holder.progressText .setText ("      "+getResources().getString (R.string.noticeboard_questNoCompelete_1)+this.questGoals[position]+getResources().getString (R.string.noticeboard_questNoCompelete_2));
								holder .progressText.setTextColor(Color.parseColor("#AE0000"));
				holder.getButton = (ImageView)rowView.findViewById(R.id.imageView4);
				holder.getButton.setBackgroundResource(R.drawable.noticeboard_award_get_portrait);
				holder.cannotGetImg = (ImageView)rowView.findViewById(R.id.imageView41);
				holder.cannotGetImg.setBackgroundResource(R.drawable.noticeboard_award_cannotget_portrait);
				holder.cannotGetImg .setVisibility (View.VISIBLE);
				holder.goButton = (ImageView)rowView.findViewById(R.id.imageView5);
				holder.goButton.setBackgroundResource(R.drawable.noticeboard_award_toward_portrait);
				holder.finishImg = (ImageView)rowView.findViewById(R.id.imageView6);
				holder.finishImg.setBackgroundResource (R.drawable.noticeboard_award_finish_portrait) ;
				holder.finishImg .setVisibility (View.GONE);
				// A claim made earlier in this board's life shows the finish image even when the
				// server progress says otherwise.
				if(finishCheckes[position ] .equals ("1"))
					holder.finishImg.setVisibility(View.VISIBLE); 
				if(AwardGen. getInstance().processIds == null)
					;//无进度
				else 
					for(int i=0;i<AwardGen. getInstance().processIds .length;i++){
						if(AwardGen. getInstance().processIds [i] .equals (questIds[position])){
							// The remaining amount is goal minus progress. For example, goal "5"
							// and progress "3" leave 2, which shows as unfinished with 2 to go,
							// while "5" and "5" leave 0, which shows as complete. A non-numeric
							// value throws here.
							if(Integer .parseInt (AwardGen. getInstance() .processGoal [i] ) - Integer .parseInt (AwardGen. getInstance() .processProgress [i] ) > 0 ){//未完成
								holder.progressBackground.setBackgroundColor(Color.parseColor("#381d1d"));
								holder.progressText.setText ("    "+ getResources().getString (R.string.noticeboard_questNoCompelete_1)+(Integer .parseInt (AwardGen. getInstance() .processGoal [i] )-Integer .parseInt (AwardGen. getInstance() .processProgress [i] ))+getResources().getString (R.string.noticeboard_questNoCompelete_2));
								holder .progressText.setTextColor(Color.parseColor("#AE0000"));
							}else{//已完成
								holder.progressBackground.setBackgroundColor(Color.parseColor("#1d2c38"));
								holder.progressText.setText ("    "+getResources().getString (R.string.noticeboard_questCompelete));
								holder .progressText.setTextColor(Color.parseColor("#01814A"));
							}
							holder .descText.setText (questDescs[position] );
							
							// processAwards selects the claim state: "0" shows the "cannot get"
							// cover over the get button, "1" removes it, and "2" shows the finish
							// image. Any other value leaves the row as it was.
							if(AwardGen. getInstance().processAwards[i] .equals ("0")){//未领取
								holder.cannotGetImg.setVisibility(View.VISIBLE);
							}else if(AwardGen. getInstance().processAwards[i] .equals ("1"))//已领取
								holder.cannotGetImg.setVisibility(View.GONE);
							else if(AwardGen. getInstance().processAwards[i] .equals ("2"))//已结束
								holder.finishImg.setVisibility(View .VISIBLE) ;
						}
					}
				// The listener returns true, so it consumes every touch on the get button: down
				// swaps to the pressed drawable, and up starts the claim.
				holder.getButton .setOnTouchListener(new OnTouchListener() {
					@SuppressLint("HandlerLeak")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event .getAction ()==MotionEvent.ACTION_DOWN)
							holder.getButton.setBackgroundResource(R.drawable.noticeboard_award_getclicked_portrait );
						else if( event.getAction ()==MotionEvent.ACTION_UP){
							// The overlay is shown before the request starts and removed in the
							// handler once the worker reports back.
							AwardGen. getInstance(). addLoading() ;
							// Created inside the touch callback on the UI thread, so handleMessage
							// runs there too and can change the row's views, which the worker
							// thread cannot do.
							Handler handler = new Handler(){
								@Override
								public void handleMessage(Message msg) {
									if(msg .obj .toString ().equals ("T")){
										Bundle awardBundle = msg .peekData () ;
										AwardGen. getInstance(). removeLoading() ;
										// A null Bundle comes from a timeout, a non-200 reply or a
										// "false" body, and an empty one from unparseable JSON.
										// Both fall to the generic error toast below.
										if(awardBundle != null &&awardBundle . getString ("status")!=null ){
											if(awardBundle . getString ("status") .equals ("1")){
												Toast . makeText (mContext , awardBundle . getString ("msg"), Toast.LENGTH_SHORT).show() ;
												// Status "1" means the claim was granted. The flag
												// is stored so later rows for this position show the
												// finish image; the pressed drawable is also reset.
												finishCheckes[position ] = "1" ;
												holder.finishImg.setVisibility(View.VISIBLE);
												holder.getButton.setBackgroundResource(R.drawable.noticeboard_award_get_portrait);
											}else if(awardBundle . getString ("status") .equals ("0")){
												Toast . makeText (mContext , awardBundle . getString ("msg"), Toast.LENGTH_SHORT).show() ;
												holder.getButton.setBackgroundResource(R.drawable.noticeboard_award_get_portrait);
											}
										}else{
											Toast .makeText (mContext ,getResources().getString (R.string.noticeboard_error) , Toast.LENGTH_SHORT).show ();
											holder.getButton.setBackgroundResource(R.drawable.noticeboard_award_get_portrait);
										}
									}
								}
							};
							// The Bundle doAward returns is not used here; this request's result
							// arrives later in handleMessage.
							AwardGen. getInstance() .doAward (questIds[position],handler );
						}else ;
						// Returning true for every action, including move and cancel, keeps the
						// button from getting a click event. A cancel after down leaves the
						// pressed drawable in place.
						return true;
					}
				}); 
				holder.cannotGetImg .setOnClickListener (new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast . makeText (mContext ,  getResources().getString (R.string.noticeboard_questNoDid), Toast.LENGTH_SHORT).show() ;
					}
				}); 
				// For this task id, goButton sends a click report before leaving with the quest's
				// action as the url.
				if(questIds[position] .equals ("9")){//cpb
					holder.goButton.setOnClickListener (new OnClickListener() {
						@Override
						public void onClick(View v) {
							AwardGen. getInstance() .doCpbClick() ;
							Toast . makeText (mContext, getResources().getString (R.string.noticeboard_action)+questActions[position], Toast.LENGTH_SHORT).show() ;
							Activity a = (Activity) AwardGen. getInstance().mContext ;
							Intent intent = new Intent ();
							String url = "" ;
							if(questActions[position] ==null || questActions[position] .equals ("")){
								url="www.google.com";
							}else {
								url = questActions[position] ;
							}
							intent .putExtra ("url", url);
							a .setResult (666, intent);
							a .finish ();
						}
					}); 
				}else if(questActions[position] .equals ("xpub://fblike")){//fblike
					//检测是否领取 开启点赞
					if(AwardGen .instance .likeButtonSgin )
						holder .cannotGetImg .setVisibility (View .GONE) ;
					// The like row hides its cover when an earlier like has succeeded, colours
					// goButton, and places a LikeView over the spot where goButton sits.
					holder.goButton.setBackgroundColor (Color .parseColor ("#3B5999")) ;
					ViewGroup questList = (ViewGroup) rowView. findViewById (R.id.quest_list) ;
					// Each row build creates a new LikeView and stores it in the shared
					// fbLikeButton field, replacing the previous reference.
					fbLikeButton = new LikeView (mContext) ;
					fbLikeButton. setObjectIdAndType ("https://www.facebook.com/examplegamepage", LikeView.ObjectType.PAGE) ;
					fbLikeButton. setLikeViewStyle (LikeView. Style.BUTTON) ;
					fbLikeButton .setLayoutParams (new RelativeLayout.LayoutParams (LayoutParams .WRAP_CONTENT, LayoutParams .WRAP_CONTENT)) ;
					// The listener returns false, so the LikeView still handles the tap itself.
					// The server report is sent in parallel on each ACTION_UP, without waiting for
					// the like to finish.
					fbLikeButton. likeButton .setOnTouchListener (new OnTouchListener() {
						@SuppressLint("HandlerLeak")
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event .getAction ()==MotionEvent.ACTION_UP){
								Handler handler = new Handler(){
									@Override
									public void handleMessage(Message msg) {
										super .handleMessage (msg);
										if(msg .obj .equals ("T")){
											holder .cannotGetImg .setVisibility (View .GONE) ;
											AwardGen .instance .likeButtonSgin = true ;
										}else if(msg .obj. equals ("F")){
											Toast .makeText (mContext ,getResources().getString (R.string.fblike_error) , Toast.LENGTH_SHORT).show ();
										}
									}
								};
								AwardGen .getInstance() .doFbLike(handler);
							}
							return false ;
						}
					});
					questList .addView (fbLikeButton);
					// This takes the size from goButton's inflated layout params and puts the like
					// button where goButton sits, right of progressBackground and below getButton.
					RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams (holder.goButton .getLayoutParams () .width,holder.goButton .getLayoutParams () .height) ;
					relativeParams .addRule (RIGHT_OF,holder. progressBackground .getId());
					relativeParams .addRule (BELOW,holder. getButton .getId());
					fbLikeButton .setLayoutParams (relativeParams);
				}else if(questActions[position] .equals ("xpub://fbinvite")) {//fb邀请
					holder.goButton. setOnClickListener (new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast . makeText (mContext ,getResources().getString (R.string.noticeboard_action )+questActions[position], Toast.LENGTH_SHORT).show() ;
							Activity a = (Activity)  AwardGen.getInstance() .mContext ;
							Intent intent = new Intent ();
							// Unlike the other exits, this one sends result 999 and puts no url
							// extra on the Intent.
							a .setResult (999, intent); 
							a .finish ();
						}
					});
				}else {
					holder.goButton .setOnClickListener (new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast . makeText (mContext ,getResources().getString (R.string.noticeboard_action )+questActions[position], Toast.LENGTH_SHORT).show() ;
							Activity a = (Activity) AwardGen. getInstance().mContext ;
							Intent intent = new Intent ();
							String url = "" ;
							// An empty action is replaced by a fixed default address before it is
							// passed back as the url extra under result 666.
							if(questActions[position] ==null || questActions[position] .equals ("")){
								url="www.google.com";
							}else {
								url = questActions[position] ;
							}
							intent .putExtra ("url", url);
							a .setResult (666, intent);
							a .finish ();
						}
					});
				}
			}
			// The portrait branch returns the row it just built; a non-portrait orientation
			// returns whatever rowView held before.
			return rowView;
		}

	}
}
