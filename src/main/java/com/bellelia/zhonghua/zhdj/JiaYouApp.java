/*
 * Sets up process-wide state when the application starts. It stores the application Context in a
 * static field for code that has no Context of its own. It then configures the Universal Image
 * Loader singleton, so later displayImage calls, such as those in ClientManagementAdapter, use
 * memory and disk caching, RGB_565 bitmaps and a gray placeholder while an image loads. These
 * static fields live as long as the process.
 */
package com.bellelia.zhonghua.zhdj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;

import java.io.File;
import java.io.IOException;

public class JiaYouApp extends MultiDexApplication {
	/**
	 * Stays null until onCreate has run, so getAppContext returns null before then.
	 */
	private static Context AppContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before initImageLoader, because initImageLoader reads the placeholder
		// colour through getAppContext().
		AppContext = getApplicationContext();
		initImageLoader(getAppContext());

		boolean isAlert =PreferHelper.getInstance(this).getPrefs().getBoolean(Constant.KEY_MSG_ALERT, true);

	}

	public static Context getAppContext(){
		return AppContext;
	}

	/**
	 * 初始化ImageLoader
	 * @param context
	 */
	public void initImageLoader(Context context){

		// 使用DisplayImageOption.Builder()创建DisplayImageOptions 
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 默认为false
				.cacheOnDisk(true) // 默认为false
				.bitmapConfig(Bitmap.Config.RGB_565) // 默认为ARGB_8888
				.showImageOnLoading(new ColorDrawable(getAppContext().getResources().getColor(R.color.img_placeholder_gray)))
				.build();

		// 缓存文件的目录  
		File cacheDir = StorageUtils.getCacheDirectory(context);
		DiskCache diskCache = null;
		try {
			// The limit is 100 * 1024 * 1024 = 104,857,600 bytes, and HashCodeFileNameGenerator
			// names each cached file after the hash code of its image URI; if construction throws,
			// diskCache is left null.
			diskCache = new LruDiskCache(cacheDir, new HashCodeFileNameGenerator(), 100 * 1024 * 1024);
		} catch (IOException e) {
			// null lets ImageLoader build its default cache, limited by diskCacheSize
		}

		// 使用ImageLoaderConfiguration.Builder()创建配置ImageLoader  
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
				.Builder(context)
				.threadPriority(3) // 加载图片线程的优先级  
				.tasksProcessingOrder(QueueProcessingType.FIFO) // 可与LIFO模式  
				.diskCache(diskCache) // 自定义缓存路径  
				.diskCacheSize(100 * 1024 * 1024) // 图片的缓存空间，这里设置为100Mb
				.defaultDisplayImageOptions(imageOptions) // 上面设置的显图片的选项
				.build(); // 使用上面的配置创建ImageLoader  

		//最后通过下面的语句进行ImageLoader的初始化：
		ImageLoader.getInstance().init(configuration);
	}
	public static String goodsId = "";




}
