package com.ku6.kutv.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.TextView;

import com.ku6.kutv.Host;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Strings;
import com.ku6.kutv.stubs.HttpStandIn;
import com.ku6.kutv.ui.HallActivity;
import com.ku6.kutv.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Update check, download and install against the HTTP stand-in's offer (www/update/latest.properties). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * Saved when the test object is built, before deviceRules replaces it, so restore can put the
	 * JVM-wide default back for later test classes.
	 */
	private final ProxySelector proxies = ProxySelector.getDefault();

	@Before
	public void deviceRules() {
		// as on a device: no network on the main thread
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Tests run on the main looper thread, and HttpURLConnection asks this selector
				// before connecting, so the app's HTTP calls only get through when they are made
				// on another thread.
				if (Looper.getMainLooper().isCurrentThread())
					throw new NetworkOnMainThreadException();
				return List.of(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}

	@After
	public void restore() {
		ProxySelector.setDefault(proxies);
	}

	/**
	 * Stores the last-check time before setup, because creating and resuming the activity decides
	 * whether the automatic check runs: 0 makes it due, while the current time leaves the check to
	 * the menu item.
	 */
	private static ActivityController<HallActivity> hall(long lastCheck) {
		UpdateCheckStore.setUpdateCheckTime(lastCheck);
		return Robolectric.buildActivity(HallActivity.class).setup();
	}

	private static AlertDialog offerShown() {
		// Requires both that the check has finished and that the newest alert dialog is actually
		// showing, so a stale dialog from an earlier step does not count.
		Host.settle(() -> !UpdateChecker.checking && ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static Dialog progress() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Walks from the newest shown dialog backwards, so after several checks it returns the
		// latest ProgressDialog; it returns null when none was shown.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof ProgressDialog) return shown.get(i);
		return null;
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void automaticCheckShowsTheOfferOncePerDay() {
		ActivityController<HallActivity> c = hall(0);
		AlertDialog d = offerShown();
		assertEquals(str(Strings.setting_about_new_version), shadowOf(d).getTitle().toString());
		// The offer's body view is a TextView that carries the changelog from the server reply.
		assertEquals("Version 2: faster room entry, new gifts", ((TextView) shadowOf(d).getView()).getText().toString());
		// HttpStandIn's reply for an older client: result=1, clientvercode and updateflag from the
		// offer, and updateurl as BASE plus /update/ plus the offer's file.
		assertEquals(1, UpdateChecker.updateInfo.result);
		assertEquals("2", UpdateChecker.updateInfo.clientVersionCode);
		assertEquals(1, UpdateChecker.updateInfo.updateFlag);
		assertTrue(UpdateChecker.updateInfo.updateUrl.endsWith("/update/kutv-2.apk"));
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Pausing and resuming runs the resume path again; the time recorded by the first check
		// keeps a second check from starting the same day.
		c.pause().resume();
		assertFalse("checked again the same day", UpdateChecker.checking);
	}

	@Test
	public void manualCheckOffersReportsNewestAndFailure() throws Exception {
		HallActivity a = hall(System.currentTimeMillis()).get();
		shadowOf(a).clickMenuItem(Ids.menu_update);
		// The progress dialog is up while the manual check runs, and it is hidden once the offer
		// shows.
		assertTrue(progress().isShowing());
		assertTrue(offerShown().isShowing());
		assertFalse(progress().isShowing());

		// the installed build is the offered one: the stand-in answers result=0
		PackageInfo self = shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName());
		self.versionCode = 2;
		shadowOf(a).clickMenuItem(Ids.menu_update);
		Host.settle(() -> str(Strings.check_update_newest).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, UpdateChecker.updateInfo.result);

		String url = UpdateConfig.apkUpdateUrl;
		UpdateConfig.apkUpdateUrl = "http://127.0.0.1:9/update/apkup"; // nothing listens there
		try {
			shadowOf(a).clickMenuItem(Ids.menu_update);
			Host.settle(() -> str(Strings.check_update_failed).equals(ShadowToast.getTextOfLatestToast()));
			// supplyAsync runs the probe on the common pool, off the main looper, so the selector
			// lets it through and the false comes from the refused connection.
			assertFalse(CompletableFuture.supplyAsync(() -> new HttpFetcher().connect(UpdateConfig.apkUpdateUrl)).get());
		} finally {
			UpdateConfig.apkUpdateUrl = url;
		}
	}

	@Test
	public void downloadInstallsAndReportsOrFailsAndReports() {
		// The download needs mounted external storage to be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HallActivity a = hall(0).get();
		AlertDialog d = offerShown();
		// Read before the download, so the report can be matched by this id.
		String trans = UpdateChecker.getTransId();
		// the device reads the downloaded package as this app, signed alike
		Signature[] sig = { new Signature("0a0b") };
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signatures = sig;
		PackageInfo archive = new PackageInfo();
		archive.packageName = a.getPackageName();
		archive.signatures = sig;
		// Registered under the storage dir plus "2.apk", the path where the downloaded package is
		// expected to land.
		shadowOf(a.getPackageManager()).setPackageArchiveInfo(StorageUtil.getStorageDirPath() + "2.apk", archive);

		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).isFile());
		assertTrue(UpdateConfig.pendingFileNames.isEmpty());
		// A successful install is reported to HttpStandIn's apkdown path as uTransId:1.
		Host.settle(() -> HttpStandIn.reports().contains(trans + ":1"));

		// the package has gone from the server
		shadowOf(a).clickMenuItem(Ids.menu_update);
		AlertDialog again = offerShown();
		String trans2 = UpdateChecker.getTransId();
		// gone.apk has no file, so HttpStandIn routes the download to updateReply. The request has
		// no curclientvercode, so parseInt throws NumberFormatException, the body stays null and
		// the server answers 400.
		UpdateChecker.updateInfo.updateUrl = HttpStandIn.BASE + "/update/gone.apk";
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle(() -> str(Strings.setting_update_download_fail).equals(ShadowToast.getTextOfLatestToast()));
		// A failed download is reported with status 2.
		Host.settle(() -> HttpStandIn.reports().contains(trans2 + ":2"));
		// No install intent follows a failed download.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
