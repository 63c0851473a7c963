/*
 * Game activity that sets up Play Games sign-in with Drive app-folder access, a hidden banner and
 * an interstitial. It passes itself to NativeUtils, which then calls its sign-in, ad and cloud
 * methods. Cloud save and load map an int key to a snapshot name, open it asynchronously, and act
 * only on a success status. A successful load hands the snapshot bytes to the native cloudLoaded.
 */
package com.BelvoNix.redball4.gp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

public class UtilActivity extends BaseGameActivity {

    public static final String TAG = "UtilActivity";
    private AdView adView = null;
    private InterstitialAd interstitial = null;
    private FrameLayout adViewLayout = null;

    static {System.loadLibrary("cocos2dcpp");}

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The requested clients, the Drive scope and the Drive API are all set on the helper's
        // builder before super.onCreate runs; _init follows it.
        setRequestedClients(GameHelper.CLIENT_GAMES);
        GoogleApiClient.Builder b = getGameHelper().createApiClientBuilder();
        b.addScope(Drive.SCOPE_APPFOLDER);
        b.addApi(Drive.API);
        super.onCreate(savedInstanceState);
        _init();
    }
    private void _init() {
        NativeUtils.configure(this);
        _initAdMob();
    }
    /**
     * The banner sits in its own full-screen FrameLayout laid over the content, centred at the
     * top, and stays GONE until showAd.
     */
    private void _initAdMob() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER | Gravity.TOP;
        Log.d(TAG, "Init AdMob Android");
        adViewLayout = new FrameLayout(this);
        adView = new AdView(this);
        adView.setVisibility(View.GONE);
        adViewLayout.addView(adView, params);
        addContentView(adViewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        interstitial = new InterstitialAd(this);
    }

    public void preloadInterstitialAd() { interstitial.loadAd(); }

    /**
     * Shows the interstitial only if preloadInterstitialAd has finished loading; otherwise the
     * call does nothing.
     */
    public void showInterstitialAd() {
        if (interstitial.isLoaded()) interstitial.show();
    }

    public void showAd() { adView.setVisibility(View.VISIBLE); }

    public void hideAd() { adView.setVisibility(View.GONE); }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs every key code, then leaves handling to the base class.
        Log.e("onKeyDownUtil:",String.valueOf(keyCode));
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {


        return super.onGenericMotionEvent(event);
    }



    /**
     * getSignedIn and getCustomApiClient pass the base class's sign-in state and client through to
     * NativeUtils.
     */
    public boolean getSignedIn() {
        return isSignedIn();
    }

    public GoogleApiClient getCustomApiClient() {
        return getApiClient();
    }

    public void signInGooglePlay() {
        beginUserInitiatedSignIn();
    }

    public void signOutGooglePlay() {
        signOut();
    }


    public void requestGameAndCloudSave() {
        // Replaces GameHelper.CLIENT_GAMES, chosen in onCreate.
        setRequestedClients(5);
    }


    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Save and load must agree on the snapshot that holds a key.
     */
    private static String snapshotName(int key) {
        // For example, key 3 names the snapshot "save3".
        return "save" + key;
    }

    /**
     * Opens with createIfMissing false, so loading never creates a snapshot.
     */
    public void inCloudLoad(final int key) {
        Games.Snapshots.open(getApiClient(), snapshotName(key), false).setResultCallback(new ResultCallback<Snapshots.OpenSnapshotResult>() {
            @Override
            public void onResult(Snapshots.OpenSnapshotResult result) {
                // A key never saved gives a status other than 0 and hands nothing on.
                if (result.getStatus().getStatusCode() != 0) return;
                // The full contents are read and passed back to the native side under the same
                // key.
                NativeUtils.sharedInstance().cloudLoaded(key, result.getSnapshot().getSnapshotContents().readFully());
            }
        });
    }

    /**
     * Opens with createIfMissing true, so the first save for a key creates its snapshot. On a
     * non-success status the bytes are dropped without notice.
     */
    public void inCloudSaveOrUpdate(int key, final byte[] appState) {
        Games.Snapshots.open(getApiClient(), snapshotName(key), true).setResultCallback(new ResultCallback<Snapshots.OpenSnapshotResult>() {
            @Override
            public void onResult(Snapshots.OpenSnapshotResult result) {
                if (result.getStatus().getStatusCode() != 0) return;
                // writeBytes replaces the contents. EMPTY_CHANGE commits them while leaving the
                // snapshot's metadata as it was.
                result.getSnapshot().getSnapshotContents().writeBytes(appState);
                Games.Snapshots.commitAndClose(getApiClient(), result.getSnapshot(), SnapshotMetadataChange.EMPTY_CHANGE);
            }
        });
    }

    public void showSavedGamesUI() {
        // Lets the user add and delete saves and lists at most 5 snapshots; request code 0 is
        // passed to startActivityForResult.
        Intent savedGameIntent = Games.Snapshots.getSelectSnapshotIntent(getApiClient(),"See My Saves", true, true, 5);
        startActivityForResult(savedGameIntent, 0);
    }
}
