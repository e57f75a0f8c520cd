/*
 * Holds the metadata of one downloadable resource as two parallel field sets: the local copy in
 * use, and a "remote" version waiting to replace it. It also holds a download strategy and a
 * runtime context. The same state can be carried through an Android Parcel or flattened into a
 * comma-separated line that parseFrom reads back by position, so both pairs of writer and reader
 * must stay in the same order. resolveFilePath and resolveRemoteFilePath turn a storage kind plus
 * a file name into an absolute path, either under the external "res" directory or under the app's
 * files directory. isNetworkAllowed and validateStrategy consult the context, and applyPending
 * overwrites the local fields from the remote ones.
 */
package com.alipay.mobile.datatunnel.ext.res;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.datatunnel.ext.AlipayDataTunnelTask;
import com.alipay.mobile.datatunnel.ext.DataTunnelContext;
import com.alipay.mobile.datatunnel.ext.DataTunnelDirs;
import com.alipay.mobile.datatunnel.ext.strategy.DataTunnelStrategy;
import com.download.log.DownloadLog;

import java.io.File;

public class ResMeta implements Parcelable {

    /**
     * 下载资源状态
     */
    public enum State {
        /**
         * 新入库等待下载
         */
        NEW,
        /**
         * 资源正在下载
         */
        DOWNLOADING,
        /**
         * 下载完毕
         */
        DOWNLOADED,
        /**
         * 下载完毕，本地资源文件名已变更，为最终结果可使用
         */
        COMPLETE
    }

    /**
     * Lifecycle of an install or message step; each constant carries a readable label, separate
     * from its enum name.
     */
    public enum OPState {
        /**
         * 准备消息,等待更新
         */
        READY("Ready"),
        /**
         * 安装文件运行中
         */
        RUNNING("Running"),
        /**
         * 安装步骤遗留，挂起中
         */
        SUSPEND("Suspend"),
        /**
         * 安装文件正常退出
         */
        TERMINATED("Terminated"),
        /**
         * 安装文件发生异常，程序退出
         */
        FAILED("Failed"),
        /**
         * 安装消息已展示
         */
        CONSUMED("Consumed");

        /**
         * Label returned by getValue; only name() is used by the parcel and string forms in this
         * class, so this label is never persisted here.
         */
        private String value;

        OPState(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * 存储位置
     */
    public enum Storage {EXTERNAL, EXTERNAL_ELSE_INTERNAL, INTERNAL}

    /**
     * 允许网络类型
     */
    public enum NetworkType {ALL, WIFI, MOBILE}

    /**
     * Log tag used by validateStrategy.
     */
    private final static String TAG = "AlipayDataTunnel/ResMeta";
    /**
     * Field delimiter shared by toString and parseFrom. A value containing a comma splits into
     * extra fields and shifts every later index that parseFrom reads.
     */
    private final static String SEPARATOR = ",";
    /**
     * Parcelable factory that rebuilds an instance through the private Parcel constructor.
     */
    public static final Creator<ResMeta> CREATOR = new Creator<ResMeta>() {
        @Override
        public ResMeta createFromParcel(Parcel source) {
            return new ResMeta(source);
        }

        @Override
        public ResMeta[] newArray(int size) {
            return new ResMeta[size];
        }
    };

    // 资源唯一标识
    private String resId;
    // 资源业务场景
    private String bizKey;
    // 所属应用
    private String appId;
    // 状态
    private State state = State.NEW;
    // 资源类型
    private String contentType;
    // 重试次数
    private int retryCount;
    // 本地存储路径
    private String localPath;
    // 文件类型
    private String fileExt;
    // 文件存放路径类型
    private Storage storage;
    // 本地存放文件名
    private String fileName;
    private String bucket;
    // 允许下载的网络类型
    private NetworkType networkType;
    // 扩展字段
    private String extra;
    // 安装消息,消息推送模板
    private AlipayDataTunnelTask task;
    // 其他参数
    private Bundle params;

    // >>>>------------------------- Remote资源META属性 -----------------------
    // 远程URL
    private String remoteUrl;
    // 远程资源版本号
    private int version;
    // 远程资源本地名称
    private String remoteName;
    private String remoteBucket;
    // 远程资源存放路径类型
    private Storage remoteStorage;
    // 远程资源本地文件名 resolve
    private String remoteFileName;
    // 远程资源扩展信息
    private String remoteExtra;
    // 远程资源下载网络类型
    private NetworkType remoteNetworkType;
    // 远程资源标签
    private String remoteTag;
    // 远程资源安装任务
    private AlipayDataTunnelTask remoteTask;
    // 远程资源其他参数
    private Bundle remoteParams;
    // <<<<------------------------- Remote资源 -----------------------

    // 本地资源下载策略
    private DataTunnelStrategy strategy;

    // 运行时上下文
    private DataTunnelContext context;

    /**
     * Only public constructor; the context it stores is later used by the two path resolvers,
     * isNetworkAllowed and validateStrategy.
     */
    public ResMeta(DataTunnelContext context) {
        this.context = context;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the local block first, then the
     * remote block. Context and strategy are not in the parcel, so both are null on an instance
     * built here.
     */
    private ResMeta(Parcel source) {
        resId = source.readString();
        appId = source.readString();
        bizKey = source.readString();
        // valueOf throws IllegalArgumentException for a name that is not a constant; writeToParcel
        // writes name(), so a matching writer always yields a valid name.
        state = State.valueOf(source.readString());
        contentType = source.readString();
        retryCount = source.readInt();
        localPath = source.readString();
        fileExt = source.readString();
        storage = Storage.valueOf(source.readString());
        fileName = source.readString();
        bucket = source.readString();
        networkType = NetworkType.valueOf(source.readString());
        extra = source.readString();
        // The task class's own class loader is passed so the value can be instantiated when the
        // default loader does not know that class.
        task = (AlipayDataTunnelTask) source.readValue(AlipayDataTunnelTask.class.getClassLoader());
        params = source.readBundle();

        remoteUrl = source.readString();
        version = source.readInt();
        remoteName = source.readString();
        remoteBucket = source.readString();
        remoteStorage = Storage.valueOf(source.readString());
        remoteFileName = source.readString();
        remoteExtra = source.readString();
        remoteNetworkType = NetworkType.valueOf(source.readString());
        remoteTag = source.readString();
        remoteTask = (AlipayDataTunnelTask) source.readValue(AlipayDataTunnelTask.class.getClassLoader());
        remoteParams = source.readBundle();
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getFileExt() {
        return fileExt;
    }

    /**
     * 文件后缀
     */
    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    /**
     * 取得资源的本地绝对路径名
     */
    public String resolveFilePath() {
        // Stays null, and the method returns null, when storage is unset, the file name is null or
        // empty, or EXTERNAL is chosen but no external directory is reported.
        File file = null;
        if (storage != null && fileName != null && fileName.length() > 0) {
            switch (storage) {
                case EXTERNAL: {
                    String dir = DataTunnelDirs.getExternalPath("res");
                    if (dir != null)
                        file = new File(dir, fileName);
                    break;
                }
                // Prefers the external "res" directory and falls back to the app's internal files
                // directory only when the external path comes back null.
                case EXTERNAL_ELSE_INTERNAL: {
                    String dir = DataTunnelDirs.getExternalPath("res");
                    if (dir != null)
                        file = new File(dir, fileName);
                    else {
                        // Internal fallback: context must be non-null here, which holds for
                        // instances made with the public constructor.
                        file = new File(context.getContext().getFilesDir(), fileName);
                    }
                    break;
                }
                case INTERNAL: {
                    file = new File(context.getContext().getFilesDir(), fileName);
                    break;
                }
            }
        }
        // Unlike resolveRemoteFilePath, this resolver creates no directories, so the returned path
        // may point into a folder that does not exist yet.
        return file != null ? file.getAbsolutePath() : null;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public AlipayDataTunnelTask getTask() {
        return task;
    }

    public void setTask(AlipayDataTunnelTask task) {
        this.task = task;
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getRemoteBucket() {
        return remoteBucket;
    }

    public void setRemoteBucket(String remoteBucket) {
        this.remoteBucket = remoteBucket;
    }

    public Storage getRemoteStorage() {
        return remoteStorage;
    }

    public void setRemoteStorage(Storage remoteStorage) {
        this.remoteStorage = remoteStorage;
    }

    /**
     * 取得远程资源的本地绝对路径名
     */
    public String resolveRemoteFilePath() {
        // Same storage mapping as resolveFilePath but without the null checks first: remoteStorage
        // must be set, because switching on a null enum throws NullPointerException.
        File file = null;
        switch (remoteStorage) {
            case EXTERNAL: {
                String dir = DataTunnelDirs.getExternalPath("res");
                if (dir != null)
                    file = new File(dir, remoteFileName);
                break;
            }
            case EXTERNAL_ELSE_INTERNAL: {
                String dir = DataTunnelDirs.getExternalPath("res");
                if (dir != null)
                    file = new File(dir, remoteFileName);
                else {
                    file = new File(context.getContext().getFilesDir(), remoteFileName);
                }
                break;
            }
            case INTERNAL: {
                file = new File(context.getContext().getFilesDir(), remoteFileName);
                break;
            }
        }
        // Before returning, ensures the parent directory exists so a download can write straight
        // to the path; the result of mkdirs is not checked.
        if (file != null) {
            File parent = file.getParentFile();
            if (!parent.exists())
                parent.mkdirs();// creates parent dirs
            return file.getAbsolutePath();
        }
        return null;
    }

    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    public String getRemoteExtra() {
        return remoteExtra;
    }

    public void setRemoteExtra(String remoteExtra) {
        this.remoteExtra = remoteExtra;
    }

    public NetworkType getRemoteNetworkType() {
        return remoteNetworkType;
    }

    public void setRemoteNetworkType(NetworkType remoteNetworkType) {
        this.remoteNetworkType = remoteNetworkType;
    }

    public String getRemoteTag() {
        return remoteTag;
    }

    public void setRemoteTag(String remoteTag) {
        this.remoteTag = remoteTag;
    }

    public AlipayDataTunnelTask getRemoteTask() {
        return remoteTask;
    }

    public void setRemoteTask(AlipayDataTunnelTask remoteTask) {
        this.remoteTask = remoteTask;
    }

    public Bundle getRemoteParams() {
        return remoteParams;
    }

    public void setRemoteParams(Bundle remoteParams) {
        this.remoteParams = remoteParams;
    }

    /**
     * 验证本地网络是否允许
     */
    public boolean isNetworkAllowed() {
        // Decides from remoteNetworkType, not networkType, so it reflects the pending remote
        // version; the integer comes from the context.
        int type = context.getNetworkType();
        // WIFI accepts only a context network type equal to 1; MOBILE and ALL accept any value, so
        // they never return false.
        switch (remoteNetworkType) {
            case WIFI:
                // 仅网络类型1允许
                if (type != 1)
                    return false;
                break;
            case MOBILE:
            case ALL:
                // nothing to do
                break;

        }
        return true;
    }

    public void setStrategy(DataTunnelStrategy strategy) {
        this.strategy = strategy;
    }

    public DataTunnelStrategy getStrategy() {
        return strategy;
    }

    /**
     * 按下载策略校验,通过则通知上下文
     */
    public void validateStrategy() {
        // Both a null strategy and a rejecting strategy take the else branch; for example, a null
        // strategy logs "DataTunnelStrategy invalid : null" and sends no notification.
        if (strategy != null && strategy.isValid(this)) {
            DownloadLog.log(TAG, "DataTunnelStrategy valid");
            // Only a passing strategy reaches the context, keyed by this resource's appId and
            // bizKey.
            context.notifyReady(appId, bizKey);
        } else {
            DownloadLog.log(TAG, "DataTunnelStrategy invalid : " + strategy);
        }
    }

    /**
     * 判断ResMeta是否属于某一特定的下载任务
     */
    public boolean matchesKey(String appId, String bizKey) {
        // A null argument matches only a null field, and a non-null argument must equal the field
        // ignoring case. For example, with appId "a" and bizKey "B", matchesKey("A","b") is true;
        // matchesKey(null,"b") is false; with appId null, matchesKey(null,"b") is true; a non-null
        // argument against a null field fails because equalsIgnoreCase(null) is false.
        return !(appId == null && this.appId != null || bizKey == null && this.bizKey != null)
                && (appId == null || appId.equalsIgnoreCase(this.appId))
                && (bizKey == null || bizKey.equalsIgnoreCase(this.bizKey));
    }

    @Override
    public String toString() {
        // Builds 63 comma-terminated fields at fixed positions 0 to 62, in the layout parseFrom
        // expects. The 23 own fields come first, then eleven for task, eleven for remoteTask,
        // eight for params, eight for remoteParams, and finally the two owner values. Most nulls
        // become a single space and a null state becomes an empty string, so parseFrom's trim
        // check can spot them.
        StringBuffer sb = new StringBuffer();
        // Sample start: resId "r1", appId "a", bizKey "b" and state NEW give "r1,a,b,NEW,"
        // followed by the content type or a space.
        sb.append(resId).append(SEPARATOR)
                .append(appId).append(SEPARATOR)
                .append(bizKey).append(SEPARATOR)
                .append(state == null ? "" : state.name()).append(SEPARATOR)
                .append(contentType == null ? " " : contentType).append(SEPARATOR)
                .append(retryCount).append(SEPARATOR)
                .append(localPath == null ? " " : localPath).append(SEPARATOR)
                .append(fileExt == null ? " " : fileExt).append(SEPARATOR)
                .append(storage == null ? " " : storage.name()).append(SEPARATOR)
                .append(fileName == null ? " " : fileName).append(SEPARATOR)
                .append(bucket == null ? " " : bucket).append(SEPARATOR)
                .append(networkType == null ? " " : networkType.name()).append(SEPARATOR)
                .append(extra == null ? " " : extra).append(SEPARATOR)
                .append(remoteUrl == null ? " " : remoteUrl).append(SEPARATOR)
                .append(version).append(SEPARATOR)
                .append(remoteName == null ? " " : remoteName).append(SEPARATOR)
                .append(remoteBucket == null ? " " : remoteBucket).append(SEPARATOR)
                .append(remoteStorage == null ? " " : remoteStorage.name()).append(SEPARATOR)
                .append(remoteFileName == null ? " " : remoteFileName).append(SEPARATOR)
                .append(remoteExtra == null ? " " : remoteExtra).append(SEPARATOR)
                .append(remoteNetworkType == null ? " " : remoteNetworkType.name()).append(SEPARATOR)
                .append(remoteTag == null ? " " : remoteTag).append(SEPARATOR)
                .append(strategy == null ? " " : strategy.getClass().getName()).append(SEPARATOR)
                /*****  task 属性  *****/
                .append(task.isNeedInstall() ? "true" : "false").append(SEPARATOR)
                .append(task.isNeedPopMessage() ? "true" : "false").append(SEPARATOR)
                .append(task.getWhenPop() == null ? " " : task.getWhenPop()).append(SEPARATOR)
                .append(task.getIntervalPop()).append(SEPARATOR)
                .append(task.getPopMaxTimes()).append(SEPARATOR)
                .append(task.getWhenInstall() == null ? " " : task.getWhenInstall()).append(SEPARATOR)
                .append(task.getBusinessText() == null ? " " : task.getBusinessText()).append(SEPARATOR)
                .append(task.popTimes).append(SEPARATOR)
                .append(task.lastPopTime).append(SEPARATOR)
                .append(task.startPopTime).append(SEPARATOR)
                .append(task.stopPopTime).append(SEPARATOR)
                /*****  remoteTask 属性  *****/
                .append(remoteTask.isNeedInstall() ? "true" : "false").append(SEPARATOR)
                .append(remoteTask.isNeedPopMessage() ? "true" : "false").append(SEPARATOR)
                .append(remoteTask.getWhenPop() == null ? " " : remoteTask.getWhenPop()).append(SEPARATOR)
                .append(remoteTask.getIntervalPop()).append(SEPARATOR)
                .append(remoteTask.getPopMaxTimes()).append(SEPARATOR)
                .append(remoteTask.getWhenInstall() == null ? " " : remoteTask.getWhenInstall()).append(SEPARATOR)
                .append(remoteTask.getBusinessText() == null ? " " : remoteTask.getBusinessText()).append(SEPARATOR)
                .append(remoteTask.popTimes).append(SEPARATOR)
                .append(remoteTask.lastPopTime).append(SEPARATOR)
                .append(remoteTask.startPopTime).append(SEPARATOR)
                .append(remoteTask.stopPopTime).append(SEPARATOR)
                /*****  params 属性  *****/
                .append(params.containsKey("PARTNER_ID") ? params.getString("PARTNER_ID") : " ").append(SEPARATOR)
                .append(params.containsKey("UTDID") ? params.getString("UTDID") : " ").append(SEPARATOR)
                .append(params.containsKey("USER_AGENT") ? params.getString("USER_AGENT") : " ").append(SEPARATOR)
                .append(params.containsKey("APP_VERSION") ? params.getString("APP_VERSION") : " ").append(SEPARATOR)
                .append(params.containsKey("SDK_VERSION") ? params.getString("SDK_VERSION") : " ").append(SEPARATOR)
                .append(params.containsKey("APP_ID") ? params.getString("APP_ID") : " ").append(SEPARATOR)
                .append(params.containsKey("APP_NAME") ? params.getString("APP_NAME") : " ").append(SEPARATOR)
                .append(params.containsKey("APP_PACKAGE") ? params.getString("APP_PACKAGE") : " ").append(SEPARATOR)
                /*****  remote params 属性  *****/
                .append(remoteParams.containsKey("PARTNER_ID") ? remoteParams.getString("PARTNER_ID") : " ").append(SEPARATOR)
                .append(remoteParams.containsKey("UTDID") ? remoteParams.getString("UTDID") : " ").append(SEPARATOR)
                .append(remoteParams.containsKey("USER_AGENT") ? remoteParams.getString("USER_AGENT") : " ").append(SEPARATOR)
                .append(remoteParams.containsKey("APP_VERSION") ? remoteParams.getString("APP_VERSION") : " ").append(SEPARATOR)
                .append(remoteParams.containsKey("SDK_VERSION") ? remoteParams.getString("SDK_VERSION") : " ").append(SEPARATOR)
                .append(remoteParams.containsKey("APP_ID") ? remoteParams.getString("APP_ID") : " ").append(SEPARATOR)
                .append(remoteParams.containsKey("APP_NAME") ? remoteParams.getString("APP_NAME") : " ").append(SEPARATOR)
                .append(remoteParams.containsKey("APP_PACKAGE") ? remoteParams.getString("APP_PACKAGE") : " ").append(SEPARATOR)
                .append(task.owner == null ? " " : task.owner).append(SEPARATOR)
                .append(remoteTask.owner == null ? " " : remoteTask.owner).append(SEPARATOR)
        ;
        return sb.toString();
    }

    /**
     * Restores fields by index from a line built by toString. Fewer than 63 pieces throw
     * ArrayIndexOutOfBoundsException, and non-numeric counts or times throw NumberFormatException.
     */
    public void parseFrom(String source) throws Exception {
        // String.split drops trailing empty strings, so the final separator toString writes adds
        // no extra element; empty fields in the middle are kept.
        String[] str = source.split(SEPARATOR);
        // Plain strings are taken as written, so a field that was null comes back as a single
        // space, not null.
        resId = str[0];
        appId = str[1];
        bizKey = str[2];
        // A blank enum field leaves the current value untouched; on a fresh instance state then
        // stays NEW while storage and the network types stay null.
        if (str[3].trim().length() > 0)
            state = State.valueOf(str[3]);
        contentType = str[4];
        // retryCount and version must be plain decimal integers, which toString always writes for
        // these int fields.
        retryCount = Integer.parseInt(str[5]);
        localPath = str[6];
        fileExt = str[7];
        if (str[8].trim().length() > 0)
            storage = Storage.valueOf(str[8]);
        fileName = str[9];
        bucket = str[10];
        if (str[11].trim().length() > 0)
            networkType = NetworkType.valueOf(str[11]);
        extra = str[12];
        remoteUrl = str[13];
        version = Integer.parseInt(str[14]);
        remoteName = str[15];
        remoteBucket = str[16];
        if (str[17].trim().length() > 0)
            remoteStorage = Storage.valueOf(str[17]);
        remoteFileName = str[18];
        remoteExtra = str[19];
        if (str[20].trim().length() > 0)
            remoteNetworkType = NetworkType.valueOf(str[20]);
        remoteTag = str[21];
        // Recreates the strategy by class name via reflection, so that class must be loadable here
        // and have an accessible no-argument constructor.
        if (str[22].trim().length() > 0)
            strategy = (DataTunnelStrategy) Class.forName(str[22]).newInstance();

        // Always builds fresh task objects, replacing any existing task and remoteTask rather than
        // updating them.
        task = new AlipayDataTunnelTask();
        // Only the exact text "true" sets a flag; any other value, including a space, yields
        // false.
        task.setNeedInstall("true".equals(str[23]));
        task.setNeedPopMessage("true".equals(str[24]));
        task.setWhenPop(str[25]);
        // Interval, max times and pop counters must be numeric; the time fields at indices 31 to
        // 33 and 42 to 44 are parsed as long.
        task.setIntervalPop(Integer.valueOf(str[26]));
        task.setPopMaxTimes(Integer.valueOf(str[27]));
        task.setWhenInstall(str[28]);
        task.setBusinessText(str[29]);
        task.popTimes = Integer.valueOf(str[30]);
        task.lastPopTime = Long.valueOf(str[31]);
        task.startPopTime = Long.valueOf(str[32]);
        task.stopPopTime = Long.valueOf(str[33]);

        remoteTask = new AlipayDataTunnelTask();
        remoteTask.setNeedInstall("true".equals(str[34]));
        remoteTask.setNeedPopMessage("true".equals(str[35]));
        remoteTask.setWhenPop(str[36]);
        remoteTask.setIntervalPop(Integer.valueOf(str[37]));
        remoteTask.setPopMaxTimes(Integer.valueOf(str[38]));
        remoteTask.setWhenInstall(str[39]);
        remoteTask.setBusinessText(str[40]);
        remoteTask.popTimes = Integer.valueOf(str[41]);
        remoteTask.lastPopTime = Long.valueOf(str[42]);
        remoteTask.startPopTime = Long.valueOf(str[43]);
        remoteTask.stopPopTime = Long.valueOf(str[44]);


        // Every key is always put, even when it was absent when the line was written; an absent
        // key comes back holding a single space rather than missing.
        params = new Bundle();
        params.putString("PARTNER_ID", str[45]);
        params.putString("UTDID", str[46]);
        params.putString("USER_AGENT", str[47]);
        params.putString("APP_VERSION", str[48]);
        params.putString("SDK_VERSION", str[49]);
        params.putString("APP_ID", str[50]);
        params.putString("APP_NAME", str[51]);
        params.putString("APP_PACKAGE", str[52]);

        // Same eight keys as params, read from indices 53 to 60.
        remoteParams = new Bundle();
        remoteParams.putString("PARTNER_ID", str[53]);
        remoteParams.putString("UTDID", str[54]);
        remoteParams.putString("USER_AGENT", str[55]);
        remoteParams.putString("APP_VERSION", str[56]);
        remoteParams.putString("SDK_VERSION", str[57]);
        remoteParams.putString("APP_ID", str[58]);
        remoteParams.putString("APP_NAME", str[59]);
        remoteParams.putString("APP_PACKAGE", str[60]);

        // Owners sit at the last two positions, after both bundles, matching the tail of toString.
        task.owner = str[61];
        remoteTask.owner = str[62];


    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are flagged in this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format; it must match the Parcel constructor field for
        // field.
        dest.writeString(resId);
        dest.writeString(appId);
        dest.writeString(bizKey);
        // Enums are stored by name(), so state, storage, networkType, remoteStorage and
        // remoteNetworkType must all be non-null or name() throws NullPointerException.
        dest.writeString(state.name());
        dest.writeString(contentType);
        dest.writeInt(retryCount);
        dest.writeString(localPath);
        dest.writeString(fileExt);
        dest.writeString(storage.name());
        dest.writeString(fileName);
        dest.writeString(bucket);
        dest.writeString(networkType.name());
        dest.writeString(extra);
        // writeValue records the value's type along with its data, which is what lets readValue
        // rebuild the task on the other side.
        dest.writeValue(task);
        dest.writeBundle(params);

        // Remote block begins here, written after the local block in the same sequence the
        // constructor reads it.
        dest.writeString(remoteUrl);
        dest.writeInt(version);
        dest.writeString(remoteName);
        dest.writeString(remoteBucket);
        dest.writeString(remoteStorage.name());
        dest.writeString(remoteFileName);
        dest.writeString(remoteExtra);
        dest.writeString(remoteNetworkType.name());
        dest.writeString(remoteTag);
        dest.writeValue(remoteTask);
        dest.writeBundle(remoteParams);
    }

    /**
     * Resolves the local path and deletes that file; a null path skips deletion, and a failed or
     * missing delete is silently ignored because File.delete only returns false.
     */
    public void deleteFile() {
        if (resolveFilePath() != null)
            new File(resolveFilePath()).delete();
    }

    /**
     * REMOTE资源META信息置换到LOCAL,供下载,安装使用
     */
    public void applyPending() {
        // Copies the remote fields one by one onto the local fields, pairing each remote field
        // with its local counterpart. After this, task and params
        // refer to the same objects as remoteTask and remoteParams, so a change to one shows in
        // the other.
        contentType = remoteUrl;
        retryCount = version;
        localPath = remoteName;
        fileExt = remoteTag;
        storage = remoteStorage;
        fileName = remoteFileName;
        bucket = remoteBucket;
        networkType = remoteNetworkType;
        extra = remoteExtra;
        task = remoteTask;
        params = remoteParams;
    }
}
