/*
 * Process-wide Application that wires up third-party services at startup and holds state shared by
 * the whole app. onCreate publishes the instance in the static app field and creates two
 * executors. It then runs the setup steps in a fixed order: preferences, chat, sharing, crash
 * reporting, chat SDK, screen metrics, push, speech, lifecycle tracking and step counting. Getters
 * lazily build and cache Universal Image Loader option sets so that screens share one instance per
 * style. Activities are tracked in a list that callers fill through addActivity and
 * removeActivity, and the finish methods close groups of screens from that list.
 */
package com.lanmemex.android.health;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.TIMManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.lanmemex.android.health.chat.core.manager.ChatManager;
import com.lanmemex.android.health.chat.core.session.ChatRegistry;
import com.lanmemex.android.health.chat.core.setup.ChatSdkInitializer;
import com.lanmemex.android.health.chat.store.local.ChatStore;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.BaseActivity;
import com.lanmemex.android.health.ui.IndexActivity;
import com.lanmemex.android.health.ui.MainActivity;
import com.lanmemex.android.health.ui.NewJianKangActivity;
import com.lanmemex.android.health.ui.NewQuanZiActivity;
import com.lanmemex.android.health.ui.SelectFoodActivity;
import com.lanmemex.android.health.ui.SelectFoodTypeActivity;
import com.lanmemex.android.health.ui.SelectSportTypeActivity;
import com.lanmemex.android.health.ui.TiJianActivity;
import com.lanmemex.android.health.ui.WelcomeActivity;
import com.lanmemex.android.health.ui.WoActivity;
import com.lanmemex.android.health.util.CrashHandler;
import com.lanmemex.android.health.util.DensityUtil;
import com.lanmemex.android.health.util.PushHelper;
import com.lanmemex.android.health.util.ShareUtil;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ttce.jinhe.step.StepSdk;

public class RKApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

	/**
	 * Assigned in onCreate and null before it, so app() returns null until the application has
	 * been created.
	 */
	public static RKApplication app = null;
	/**
	 * Each field starts null, is built on the first call to its getter and is then returned
	 * unchanged on every later call.
	 */
	private DisplayImageOptions avatarOptions, avatarNoDiskOptions, coverOptions, ksOptions, plainOptions,
			defaultImageOptions, noScaleImageOptions, noDiskImageOptions, roundedOptions;
	private SimpleImageLoadingListener imageLoadingListener;
	/**
	 * Cached pool that creates threads on demand, for tasks that may run in parallel; null until
	 * onCreate runs.
	 */
	public static ExecutorService executor;
	/**
	 * Runs submitted tasks one at a time in submission order, for work that must not overlap; null
	 * until onCreate runs.
	 */
	public static ExecutorService singleExecutor;
	/**
	 * Pixel sizes and density read once by initScreenMetrics; they stay 0 until onCreate and
	 * nothing here refreshes them after a rotation.
	 */
	public static int screenWidth; 
	public static int screenHeight; 
	public static float screenDensity;
	/**
	 * Set only when a BaseActivity resumes; other activities, pauses and destroys leave the last
	 * value in place.
	 */
	public BaseActivity currentActivity;
    /**
     * Created lazily by addActivity, so every reader checks for null before iterating.
     */
    private List<Activity> activityList = null;
    private Handler handler;

	/**
	 * Runs before onCreate and before a Context is usable, so only the context-free share setup
	 * happens here.
	 */
	public RKApplication() {
		ShareUtil.initPlatformConfig();
		avatarOptions = null;
		avatarNoDiskOptions = null;
		coverOptions = null;
		ksOptions = null;
		plainOptions = null;
		defaultImageOptions = null;
		noScaleImageOptions = null;
		noDiskImageOptions = null;
		roundedOptions = null; 
		imageLoadingListener = null;
		activityList = null;
	}
	/**
	 * Returns null before onCreate; afterwards it casts the application context, which Android
	 * supplies as this Application instance.
	 */
	public static RKApplication app() {
        if(app != null) {
            return (RKApplication)app.getApplicationContext();
        }

        return null;

	}

	@Override
	public void onCreate() {
		super.onCreate();

		Config.DEBUG = true;
		// Assigned before the setup calls below so that any of them reaching app() gets a non-null
		// instance.
		app = this;
		executor = Executors.newCachedThreadPool();
		singleExecutor = Executors.newSingleThreadExecutor();
		this.initDefaultSettings();
		this.initChat();
		this.initBootstrap();
		this.initCrashReport();
		this.initChatSdk();
		this.initScreenMetrics();
		this.registerPush();
		this.initSpeech();
		// Enables onActivityResumed, which keeps currentActivity pointing at the latest resumed
		// BaseActivity.
		registerActivityLifecycleCallbacks(this);
        // 初始化计步器
		StepSdk.init(this);
	}

	/**
	 * The outcome arrives later in PushRegisterCallback; the agent is handed to PushHelper so
	 * other code can reach it without calling getInstance again.
	 */
	private void registerPush() {
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.register(new PushRegisterCallback(this));
		PushHelper.setPushAgent(mPushAgent);
	}
	
	private void initDefaultSettings() {
		// 0 means no value has been stored yet; the pixel size of one dp is saved once, e.g. a
		// density of 2.0 stores 2.
		if (AppPrefs.getSizeOne() == 0) {
			AppPrefs.setSizeOne(DensityUtil.dp2px(getApplicationContext(), 1.0F));
		}
	}
	 //讯飞SDK初始化 

	 		private void initSpeech() {
				// 设置你申请的应用appid
				SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
	 		}
			/**
			 * ChatManager is initialised in every process, because Application.onCreate runs once
			 * per process of the app.
			 */
			private void initChat() {
			ChatManager.init(this);
			// The offline push listener is registered only in the main process, so it is not
			// installed in the app's other processes.
			if (MsfSdkUtils.isMainProcess(this)) {
				TIMManager.getInstance().setOfflinePushListener(new AppOfflinePushListener(this));
			}
		}
		/**
			 * 屏幕参数
			 */
			private void initScreenMetrics() {
				// widthPixels and heightPixels follow the orientation at startup, so a landscape
				// launch swaps the two values.
				DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
				screenWidth = metrics.widthPixels;
				screenHeight = metrics.heightPixels;
				screenDensity = metrics.density;
				
			}
			// 聊天相关初始化
			private void initChatSdk() {
				// Chat SDK setup, then the local store, then the registry; each step uses the
				// application context, not this instance.
				ChatSdkInitializer.init(getApplicationContext());

				ChatStore.init(getApplicationContext());

				ChatRegistry.init();
				
				
			}

			// 其他地方的初始化
			private void initBootstrap() {

				ShareUtil.initShareConfig(this);

			}
/**
 * Avatar style: default_avatar for loading, empty URI and failure, memory and disk cache, RGB_565
 * at 2 bytes per pixel instead of 4; no scale type is set, so the library default applies.
 */
public DisplayImageOptions getAvatarOptions() {
	if (avatarOptions == null) {
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_avatar)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_avatar) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return avatarOptions;
}

/**
 * Same placeholders as getAvatarOptions, but with no disk cache and EXACTLY_STRETCHED scaling, so
 * a loaded avatar is only held in memory.
 */
public DisplayImageOptions getAvatarDisplayOptions() {
	if (avatarNoDiskOptions == null) {
		avatarNoDiskOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_avatar)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_avatar) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(false)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return avatarNoDiskOptions;
}

/**
 * Cover style with my_top_bg placeholders and ImageScaleType.NONE, so the bitmap is decoded at
 * full size without downsampling.
 */
public DisplayImageOptions getCoverOptions() {
	if (coverOptions == null) {
		coverOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.my_top_bg)
				.showImageForEmptyUri(R.drawable.my_top_bg)
				.showImageOnFail(R.drawable.my_top_bg).cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return coverOptions;
}

/**
 * ks_default placeholders, both caches, EXACTLY_STRETCHED scaling.
 */
public DisplayImageOptions getIconOptions() {
	if (ksOptions == null) {
		ksOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ks_default)
				.showImageForEmptyUri(R.drawable.ks_default)
				.showImageOnFail(R.drawable.ks_default).cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return ksOptions;
}

/**
 * No placeholder images: because resetViewBeforeLoading is on, the view is blank while loading and
 * stays blank on failure.
 */
public DisplayImageOptions getDisplayOptions() {
	if (plainOptions == null) {
		plainOptions = new DisplayImageOptions.Builder().cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return plainOptions;
}

/**
 * General image style: default_img placeholders, both caches, EXACTLY_STRETCHED scaling.
 */
public DisplayImageOptions getImageOptions() {
	if (defaultImageOptions == null) {
		defaultImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return defaultImageOptions;
}

/**
 * Like getImageOptions but with ImageScaleType.NONE, so images keep their full decoded size.
 */
public DisplayImageOptions getImageDisplayOptions() {
	if (noScaleImageOptions == null) {
		noScaleImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return noScaleImageOptions;
}

/**
 * Memory cache only, no disk cache, no scaling; default_img placeholders.
 */
public DisplayImageOptions getNoDiskImageOptions() {
	if (noDiskImageOptions == null) {
		noDiskImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.considerExifParams(true)
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	return noDiskImageOptions;
}

public DisplayImageOptions getPhotoOptions() {
	if (noDiskImageOptions == null) {
		noDiskImageOptions= new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img) // resource or drawable
				.showImageForEmptyUri(R.drawable.default_img) // resource or drawable
				.showImageOnFail(R.drawable.default_img) // resource or drawable
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}
	return noDiskImageOptions;
}
public DisplayImageOptions getRoundedOptions(int roundedPixel) {
	if (roundedOptions == null) {
				roundedOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img) // resource or drawable
				.showImageForEmptyUri(R.drawable.default_img) // resource or drawable
				.showImageOnFail(R.drawable.default_img) // resource or drawable

				.cacheOnDisk(true)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(roundedPixel))
				.build();
	}
	return roundedOptions;
}

/**
 * A single listener is built with this application and shared by every caller.
 */
public SimpleImageLoadingListener getImageLoadingListener() {
	if (imageLoadingListener == null) {
		imageLoadingListener = new DefaultImageLoadingListener(this);
	}
	return imageLoadingListener;
}

public ImageLoader getImageLoader() {
	return ImageLoader.getInstance();
}

private void initManager() {
	CrashHandler.getInstance().init(this.getApplicationContext());

}



private void initCrashReport() {


    // The app's own uncaught-exception handler is installed before Bugly is initialised below.
    Thread.setDefaultUncaughtExceptionHandler(new AppExceptionHandler(this));
    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
    // ANR monitoring is switched off; the channel, version and package name are attached to each
    // report.
    strategy.setEnableANRCrashMonitor(false);
    strategy.setAppChannel("jsxh");
    strategy.setAppVersion(AppConfig.VERSION_NAME);
    strategy.setAppPackageName(AppConfig.PACKAGE_NAME);
    // 获得当前进程的名字
    String packageName = this.getApplicationContext().getPackageName();
    int pid = android.os.Process.myPid();
    // Every process of the app runs this method, so the process name decides which process uploads
    // reports.
    String processName = getProcessName(pid);
    // 设置是否为上报进程
    if (processName == null || processName.equals(packageName)) {
        strategy.setUploadProcess(true);
    } else {
        strategy.setUploadProcess(false);
    }
    // 初始化Bugly
    CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

}

/**
 * 从 /proc/<pid>/cmdline 读取进程名
 */
private static String getProcessName(int pid) {
    // Reads the process name from procfs and returns it; returns null if the read throws or the
    // file is empty.
    BufferedReader reader = null;
    try {
        reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
        // cmdline ends with NUL padding rather than a newline, so readLine returns the whole name
        // followed by the padding.
        String processName = reader.readLine();
        if (!TextUtils.isEmpty(processName)) {
            // trim() also strips the trailing NUL characters, because it removes every character
            // at or below U+0020; an empty string is returned as-is.
            processName = processName.trim();
        }
        return processName;
    } catch (Throwable throwable) {
        throwable.printStackTrace();
    } finally {
        if (reader != null) {
            try {
                // Closed in finally so the file handle is released on both the success and the
                // failure path.
                reader.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }
    return null;
}


    /**
     * add Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Null is ignored and duplicates are not checked, so adding one activity twice stores two
        // entries.
        try {
            if (activity != null) {
                if (activityList == null) {
                    activityList = new ArrayList<Activity>();
                }
                activityList.add(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * remove Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        try {
            if (activity != null && activityList != null && activityList.size() != 0) {
                // List.remove drops only the first matching entry, so a doubly added activity
                // needs two calls.
                activityList.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出所有的Activity除了homeActivity
     */
    public void finishActivitiesExceptMain() {

        // Finishes every tracked activity except the six main and tab screens; finish() leaves the
        // entry in activityList until removeActivity is called for it.
        try {
            if (activityList != null && activityList.size() != 0) {
                for (Activity activity : activityList) {
                    if (activity != null
                            && !(activity instanceof MainActivity) && !(activity instanceof IndexActivity)
                            && !(activity instanceof TiJianActivity) && !(activity instanceof NewJianKangActivity)
                            && !(activity instanceof NewQuanZiActivity) && !(activity instanceof WoActivity)
                            ) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * 退出选择食物相关的Activity
	 */
	public void finishFoodActivities() {

		try {
			if (activityList != null && activityList.size() != 0) {
				for (Activity activity : activityList) {
					// instanceof is false for null, so null entries are skipped here without an
					// explicit check.
					if (activity instanceof SelectFoodActivity || activity instanceof SelectFoodTypeActivity) {
						activity.finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 退出选择运动类型的Activity
	 */
	public void finishSportActivities() {

		try {
			if (activityList != null && activityList.size() != 0) {
				for (Activity activity : activityList) {
					// Only SelectSportTypeActivity instances are finished; the rest of the list is
					// left open.
					if (activity instanceof SelectSportTypeActivity ) {
						activity.finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
    * 退出所有的Activity除了WelcomeActivity
    */
   public void finishActivitiesExceptWelcome() {

       try {
           if (activityList != null && activityList.size() != 0) {
               for (Activity activity : activityList) {
                   // Every tracked activity other than WelcomeActivity is finished, including the
                   // main screens kept by finishActivitiesExceptMain.
                   if (activity != null
                           && !(activity instanceof WelcomeActivity)) {
                       activity.finish();
                   }
               }
           }
       } catch (Exception e) {
           e.printStackTrace();
       }

   }

@Override
public void onActivityCreated(Activity activity, Bundle bundle) {

}

@Override
public void onActivityStarted(Activity activity) {

}

@Override
public void onActivityResumed(Activity activity) {

	// A resume of an activity that is not a BaseActivity keeps the previous currentActivity.
	if(activity instanceof BaseActivity){
		currentActivity = (BaseActivity) activity;
	}


}

@Override
public void onActivityPaused(Activity activity) {

}

@Override
public void onActivityStopped(Activity activity) {

}

@Override
public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

}

@Override
public void onActivityDestroyed(Activity activity) {

}

/**
 * Returns whatever setHandler last stored; null until it has been called.
 */
public Handler getHandler() {
	return handler;
}

public void setHandler(Handler handler) {
	this.handler = handler;
}
}
