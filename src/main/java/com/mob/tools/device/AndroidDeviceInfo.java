package com.mob.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.mob.commons.StringCodec;
import com.mob.commons.thread.LooperProvider;
import com.mob.tools.MobLog;
import com.mob.tools.utils.ReflectHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device data source backed by a Context. Results of getPackageInfo for this app's own package are
 * memoized in the three maps below, keyed by a string such as "gpisys-<pkg>-<flags>".
 */
public class AndroidDeviceInfo implements DeviceInfoSource {
    private Context context;
    private PackageManager packageManager;
    private String packageName;
    private Object phoneService;

    /**
     * 缓存的返回结果
     */
    private ConcurrentHashMap<String, Object> cacheValues;
    /**
     * 缓存相应的调用次数
     */
    private ConcurrentHashMap<String, Integer> cacheCounts;
    /**
     * 缓存相应的过期时间
     */
    private ConcurrentHashMap<String, Long> cacheExpireTimes;

    /**
     * Warms the cache for this app's package with the combined flags, so later getPackageInfo
     * calls for it can be served from memory. A failure is only logged, so construction never
     * fails here.
     */
    public AndroidDeviceInfo(Context context) {
        super();
        this.context = context;
        cacheValues = new ConcurrentHashMap<>();
        cacheCounts = new ConcurrentHashMap<>();
        cacheExpireTimes = new ConcurrentHashMap<>();
        // 获取当前app的包名
        packageName = context.getPackageName();
        try {
            // 获取当前包名信息
            getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES |
                            PackageManager.GET_SIGNATURES |
                            PackageManager.GET_META_DATA);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    /**
     * Returns null from API 29 up, when the permission check fails, or when the reflective call
     * throws. The telephony service is looked up once and kept in phoneService for the other phone
     * queries.
     */
    @Override
    public String getDeviceId() {

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("035WcecjXg.cgdbcd^g*dkHdh;cgPkCcdefefcddbcjdkfdfcdiehccfggcekdefcccdgdhdidhfc"))) {
                    if (phoneService == null) {
                        phoneService = getSystemService(Context.TELEPHONY_SERVICE);
                    }
                    return (String) invokeMethod(phoneService, StringCodec.decode("0151ee_hc1dgcbebefcfcgcdebKh2cgdf+g"));
                }
            }
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }

        return null;
    }

    @Override
    public Enumeration<NetworkInterface> getNetworkInterfaces() {
        try {
            return NetworkInterface.getNetworkInterfaces();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public int getPhoneType() {
        try {
            if (phoneService == null) {
                phoneService = getSystemService(Context.TELEPHONY_SERVICE);
            }
            return (Integer) ReflectHelper.invokeInstanceMethod(phoneService, StringCodec.decode("014Wee:hcQdeVhc2ecdbcgcidhchYdh"));
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return -1;
    }

    /**
     * Only queried from API 24 (N) up and with the permission held; returns -1 otherwise or on any
     * failure.
     */
    @Override
    public int getNetworkType() {
        try {
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
               if (DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("035?cecj_g?cgdbcd+gSdk'dhIcgNkQcdefefcddbcjdkfdfcdiehccfggcekdefcccdgdhdidhfc"))) {
                    if (phoneService == null) {
                        phoneService = getSystemService(Context.TELEPHONY_SERVICE);
                    }
                    return (Integer) ReflectHelper.invokeInstanceMethod(phoneService, StringCodec.decode("018.eeQhc5ehce5c4cede%hc;ecdbcgcidhch$dh"));
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
       return -1;
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return context.getApplicationInfo();
    }

    /**
     * Same gating as getDeviceId: below API 29, permission held, and null on any failure.
     */
    @Override
    public String getSubscriberId() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("035Scecj1gCcgdbcdSgIdk9dh*cg8k=cdefefcddbcjdkfdfcdiehccfggcekdefcccdgdhdidhfc"))) {
                    if (phoneService == null) {
                        phoneService = getSystemService(Context.TELEPHONY_SERVICE);
                    }
                    return (String) invokeMethod(phoneService, StringCodec.decode("011EeeThc+eh,hi-cdcf]h:df*g"));
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Any exception from the Context is logged and turned into null, so callers must null-check
     * the service.
     */
    public Object getSystemService(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        try {
            return (ResolveInfo) ReflectHelper.invokeInstanceMethod(context.getPackageManager(),
                    StringCodec.decode("015)cgYh,efdbdc7ih1dicf2c]cdTi>cdEc]ch")
                    , new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Like getDeviceId, but passes slotId with an explicit int.class type so the overload taking a
     * slot index is chosen.
     */
    @Override
    public String getDeviceIdBySlot(int slotId) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("0359cecj_g1cgdbcdWgMdk%dhWcgGkPcdefefcddbcjdkfdfcdiehccfggcekdefcccdgdhdidhfc"))) {
                    if (phoneService == null) {
                        phoneService = getSystemService(Context.TELEPHONY_SERVICE);
                    }
                    return (String) invokeMethodWithTypes(phoneService, StringCodec.decode("011>ee!hc.ehUhi>cdcf h(dfKg")
                            , new Object[]{slotId}, new Class[]{int.class});
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        Location loc = null;

        try {

            if (DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("039.cecj8gKcgdbcd'g+dk+dhYcg)kFcdefefcddbcjdkdifffffcdgdgccejdfdefcccdjekffdidhdfekde"))
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("045AcecjZg=cgdbcdHg4dk*dhFcg6kLcdefefcddbcjdkdifffffcdgdgcceidiffgigjfdekdddeehccdjekffdidhdfekde")))) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (lm != null) {
                    loc = (Location) ReflectHelper.invokeInstanceMethod(lm,
                            StringCodec.decode("020HeeDhc@djceef%cDgicjdbeccjdjdbcfce]c9cddbcj"), provider);

                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return loc;
    }

    @Override
    public String getSystemProperty(String key) {
        String result = "";
        try {
            Object value = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(
                    StringCodec.decode("027KcecjZg)cgdbcdJg0dkdbefdkdgchefFchkPfgcgdb'dh<cg6c cd2h+ef")),
                    StringCodec.decode("003PeeKhc"), key);
            if (value != null) {
                result = String.valueOf(value);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        return result;
    }

    @Override
    public ApplicationInfo getApplicationInfoByName(String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager.getApplicationInfo(packageName, flags);
    }

    @Override
    public String getSystemPropertyOrDefault(String key, String def) {
        String result = def;
        try {
            Object value = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(
                    StringCodec.decode("0278cecj(gIcgdbcdEg4dkdbefdkdgchefKchkKfgcgdb.dh cgDcPcd-h]ef")),
                    StringCodec.decode("0036ee^hc"), key, def);
            if (value != null) {
                result = String.valueOf(value);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        return result;
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        try {
            return (List<ResolveInfo>) ReflectHelper.invokeInstanceMethod(context.getPackageManager(),
                    StringCodec.decode("019jLcbCh.cgchdfcj9chZcjHc'dg>hQcgKi9cdcfCh@ef"), new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * For this app's own package, lookups go through the cache. Any NameNotFoundException is then
     * swallowed and null is returned instead. Other packages hit PackageManager directly and can
     * throw.
     */
    @Override
    public PackageInfo getPackageInfo(final String pkgName, final int flags) throws PackageManager.NameNotFoundException {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }

        // 如果是当前app包名，则使用缓存方式获取返回值
        if (pkgName.equals(packageName)) {
            final int queryFlags;
            // Flags 0, GET_ACTIVITIES (0x1), GET_META_DATA (0x80) and GET_SIGNATURES (0x40) are
            // each widened to their union, 0xC1 = 193. One cached entry then serves them all. Any
            // other flag value is used as is.
            if (flags != 0x0
                    && flags != PackageManager.GET_ACTIVITIES
                    && flags != PackageManager.GET_META_DATA
                    && flags != PackageManager.GET_SIGNATURES) {
                queryFlags = flags;
            } else {
                queryFlags = PackageManager.GET_ACTIVITIES |
                        PackageManager.GET_SIGNATURES |
                        PackageManager.GET_META_DATA;
            }
            PackageInfo piSys = getCached("gpisys-" + pkgName + "-" + queryFlags,
                    new CachedFetcher<PackageInfo>(null) {
                        protected PackageInfo load()
                                throws Throwable {
                            return packageManager.getPackageInfo(pkgName, queryFlags);
                        }
                    });
            // 合并标志位获取失败时，退回使用原始标志位
            if (piSys == null && queryFlags == (PackageManager.GET_ACTIVITIES |
                    PackageManager.GET_SIGNATURES |
                    PackageManager.GET_META_DATA)) {
                piSys = getCached("gpisys-" + pkgName + "-" + flags,
                        new CachedFetcher<PackageInfo>(null) {
                            protected PackageInfo load()
                                    throws Throwable {
                                return packageManager.getPackageInfo(pkgName, flags);
                            }
                        });

            }
            return piSys;
        }
        return packageManager.getPackageInfo(pkgName, flags);
    }

    /**
     * The listener is registered on the LooperProvider looper, so callbacks arrive on that thread
     * rather than the caller's. Permission gating matches getLastKnownLocation, and failures are
     * only logged.
     */
    @Override
    public void requestLocationUpdates(String provider, long minTime,
                                       float minDistance, LocationListener listener) {
        try {
            if (DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("039PcecjUgVcgdbcd@g$dk7dh]cgZk<cdefefcddbcjdkdifffffcdgdgccejdfdefcccdjekffdidhdfekde"))
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && DevicePolicyChecker.getInstance(context).getPermissionChecker().hasPermission(StringCodec.decode("045Ncecj+gLcgdbcdGgRdkTdhTcgPkPcdefefcddbcjdkdifffffcdgdgcceidiffgigjfdekdddeehccdjekffdidhdfekde")))) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (lm != null) {
                    ReflectHelper.invokeInstanceMethod(lm,
                            StringCodec.decode("022Tcg!hjNcbZh8efFc!djdbcfceHc0cddbcjdd0dgRceLch>ef"),
                            new Object[]{provider, minTime, minDistance, listener,
                                    LooperProvider.getInstance().getLooper()},
                            new Class[]{String.class, long.class, float.class, LocationListener.class, Looper.class});
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
    }

    @Override
    public Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        try {
            return (Enumeration<InetAddress>) ReflectHelper.invokeInstanceMethod(networkInterface, "getInetAddresses");
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }


    /**
     * Wraps reflection so every failure becomes null. A null result cannot be told apart from a
     * method that returned null.
     */
    public <T> T invokeMethod(Object reflectObj, String methodName,
                              Object... args) {
        try {
            return ReflectHelper.invokeInstanceMethod(reflectObj, methodName, args);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public <T> T invokeMethodWithTypes(Object reflectObj, String methodName,
                                       Object[] args, Class<?>[] argTypes) {
        try {
            return ReflectHelper.invokeInstanceMethod(reflectObj, methodName, args, argTypes);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Describes one cacheable load. fallback is returned whenever no value is obtained. A ttl of 0
     * means a cached value never expires. After minCallCount loads that produced nothing, the key
     * stops loading.
     */
    private static abstract class CachedFetcher<T> {

        private T fallback;
        private long ttl;
        public int minCallCount = 1;

        public CachedFetcher(T fallback) {
            this(fallback, 0L);
        }

        public CachedFetcher(T fallback, long ttl) {
            this(fallback, 1, ttl);
        }

        public CachedFetcher(T fallback, int minCallCount, long ttl) {
            this.fallback = fallback;
            this.minCallCount = minCallCount;
            this.ttl = ttl;
        }

        protected abstract T load() throws Throwable;

    }

    private <T> T getCached(String key, CachedFetcher<T> cachedFetcher) {
        return loadWithCache(key, cachedFetcher, false);
    }

    /**
     * A null key disables caching and always calls load. Otherwise a stored non-null value is
     * reused until its ttl passes.
     */
    private <T> T loadWithCache(String key, CachedFetcher<T> fetcher, boolean ignoreCountFlag) {
        T result = null;
        try {
            if (key == null) {
                result = fetcher.load();
            } else {
                Integer callCount = cacheCounts.get(key);
                // A key with no stored value whose count has reached minCallCount short-circuits
                // to fallback. With the default of 1, one null result means the key is never
                // loaded again unless ignoreCountFlag is set.
                if (callCount != null) {
                    result = (T) cacheValues.get(key);
                    // 无缓存值且调用次数已达上限时，直接返回默认值
                    if (result == null
                            && callCount >= fetcher.minCallCount
                            && !ignoreCountFlag) {
                        result = fetcher.fallback;
                        return result;
                    }
                }

                boolean reload = false;
                Long expireTime = cacheExpireTimes.get(key);
                if (expireTime != null) {
                    if (System.currentTimeMillis() >= expireTime) {
                        reload = true;
                    }
                }
                // When an expired value reloads as null, the old value stays in cacheValues but
                // this call returns fallback. Only non-null results are stored.
                if (result == null || reload || ignoreCountFlag) {
                    result = fetcher.load();
                    // 如果获取到了，更新缓存
                    if (result != null) {
                        cacheValues.put(key, result);
                        if (fetcher.ttl > 0L) {
                            cacheExpireTimes.put(key, System.currentTimeMillis() + fetcher.ttl);
                        }
                    }
                    // The count is bumped only after load returns normally. A load that throws
                    // jumps to the catch without counting, so it is tried again on the next call.
                    if (callCount == null) {
                        // 累计调用次数=1
                        cacheCounts.put(key, 1);
                    } else {
                        // 累计调用次数+1
                        cacheCounts.put(key, callCount + 1);
                    }
                }
            }
            if (result == null) {
                result = fetcher.fallback;
            }
            return result;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result == null ? fetcher.fallback : result;
    }


}
