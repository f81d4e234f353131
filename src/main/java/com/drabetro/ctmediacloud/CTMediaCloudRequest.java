package com.drabetro.ctmediacloud;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.base.ResultEntity;

import api.CmsApiClient;
import rx.Subscriber;

/**
 * The app's requests to the CMS server. Each one posts its form parameters (and the site id of
 * the area set up in {@link #init}) to a path under the base URL through {@link CmsApiClient};
 * the server answers the entity's JSON, or a non-2xx status with a {@link ResultEntity} whose
 * message goes to the subscriber's onFailure.
 */
public class CTMediaCloudRequest {
    /**
     * init must run before any request. Until then baseUrl is null, so the url becomes "null" +
     * path, and clearCacheTimePrefs throws on the null context.
     */
    private static final CTMediaCloudRequest INSTANCE = new CTMediaCloudRequest();
    private Context context;
    private String baseUrl;
    private String siteId;

    public static CTMediaCloudRequest getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the server (a base URL ending in a slash) and the area's site id of every request.
     */
    public void init(Context context, String baseUrl, String siteId) {
        // The application context is kept so that this process-wide singleton does not hold on to
        // an activity.
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
        this.siteId = siteId;
    }

    private Params params() {
        // Each request starts a fresh Params with siteid first. A null siteId is left out by
        // Params.
        return new Params().put("siteid", siteId);
    }

    private <T> OpenCmsClient post(String path, Params params, Class<T> clazz, Subscriber<T> subscriber) {
        // The returned handle is the caller's only way to cancel the request.
        return CmsApiClient.getInstance().requestData(baseUrl + path, params, clazz, subscriber);
    }

    /**
     * Forgets the lists' refresh times, which belong to the area they were loaded for.
     */
    public void clearCacheTimePrefs() {
        // Clears the whole prefs file, not just one list's entry. apply() writes it in the
        // background.
        context.getSharedPreferences(XmlUtils.CACHE_TIME_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Counts a read or share (type) of an item; the answer is not needed.
     */
    public void requestTj(String contentId, int appId, String type) {
        // Both the answer and any failure are dropped. No handle is returned, so this request
        // cannot be cancelled.
        post("stat/add", params().put("contentid", contentId).put("appid", appId).put("type", type), ResultEntity.class, new Subscriber<ResultEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
            }
        });
    }

    public OpenCmsClient requestCommentSupport(long commentId, Subscriber<ResultEntity> subscriber) {
        return post("comment/support", params().put("commentid", commentId), ResultEntity.class, subscriber);
    }

    /**
     * Collects the items of json (one item or a list) for the member.
     */
    public OpenCmsClient addCollectData(String json, String memberId, Subscriber<ResultEntity> subscriber) {
        return post("collect/add", params().put("json", json).put("memberid", memberId), ResultEntity.class, subscriber);
    }

    private Params collectParams(String id, String type, int channelId, String module, String sharesiteid) {
        // Cancel and check share these fields so that both name the item the same way.
        return params().put("contentid", id).put("type", type).put("appid", channelId).put("module", module).put("sharesiteid", sharesiteid);
    }

    public OpenCmsClient cancelCollected(String id, String type, int channelId, String module, String sharesiteid, Subscriber<ResultEntity> subscriber) {
        return post("collect/cancel", collectParams(id, type, channelId, module, sharesiteid), ResultEntity.class, subscriber);
    }

    /**
     * Answers the entity when the item is collected, the error form when it is not.
     */
    public <T> OpenCmsClient isCollected(String id, String type, int channelId, String module, String sharesiteid, Class<T> clazz, Subscriber<T> subscriber) {
        return post("collect/check", collectParams(id, type, channelId, module, sharesiteid), clazz, subscriber);
    }

    public <T> OpenCmsClient myCollections(String appId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return post("collect/list", params().put("appid", appId).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient requestConsultStartData(Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/start", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestConsultMainList(int consultType, String orderType, int pageSize, int pageIndex, int sourceType, Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/list", params().put("type", consultType).put("order", orderType).put("pagesize", pageSize)
                .put("page", pageIndex).put("source", sourceType), clazz, subscriber);
    }

    public <T> OpenCmsClient requestConsultGroupType(Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/grouptype", params(), clazz, subscriber);
    }

    public <T> OpenCmsClient requestConsultGroupList(int provinceId, int cityId, int areaId, String typeId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/grouplist", params().put("provinceid", provinceId).put("cityid", cityId).put("areaid", areaId)
                .put("typeid", typeId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestDepTypelist(String askKey, Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/deptype", params().put("askkey", askKey), clazz, subscriber);
    }

    /**
     * The questions asked to a department.
     */
    public <T> OpenCmsClient requestConsultGovernmentDetail(String departmentId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/department", params().put("departmentid", departmentId).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /**
     * The news of a content list.
     */
    public <T> OpenCmsClient requestPoliticsList(String contentId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        // Params drops the null site and keyword, so only the area's siteid, the contentid and the
        // paging are sent.
        return requestNewsList(contentId, null, null, page, pageSize, clazz, subscriber);
    }

    /**
     * The questions to official accounts: of one account, of one asker, with a status (0 all, 2
     * not yet answered); the viewer is the member looking.
     */
    public <T> OpenCmsClient requestOAFaqList(String accountId, String askMemberId, String viewMemberId, int status, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        // The asker goes as "memberid" and the viewer as "viewerid". Null ids are left out.
        return post("oa/faq/list", params().put("accountid", accountId).put("memberid", askMemberId).put("viewerid", viewMemberId)
                .put("status", status).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    public <T> OpenCmsClient deleteOAFaq(String memberId, String faqId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("oa/faq/delete", params().put("memberid", memberId).put("faqid", faqId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestOAPersonalPage(String memberId, int page, int pageSize, String accountId, String categoryId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("oa/home", params().put("memberid", memberId).put("page", page).put("pagesize", pageSize)
                .put("accountid", accountId).put("categoryid", categoryId), clazz, subscriber);
    }

    public <T> OpenCmsClient sendReport(String title, String name, String cardNum, String phone, String facts, String appeal, String reason,
                                        String memberId, String address, double longitude, double latitude, String anonymous,
                                        String siteId, String typeId, String appId, Class<T> clazz, Subscriber<T> subscriber) {
        // The siteid put here replaces the area's value and keeps its first position in the map. A
        // null siteId leaves the area's value in place. The longitude and latitude doubles are
        // sent as their text, e.g. 112.5.
        return post("report/add", params().put("title", title).put("name", name).put("cardnum", cardNum).put("phone", phone)
                .put("facts", facts).put("appeal", appeal).put("reason", reason).put("memberid", memberId).put("address", address)
                .put("longitude", longitude).put("latitude", latitude).put("anonymous", anonymous).put("siteid", siteId)
                .put("typeid", typeId).put("appid", appId), clazz, subscriber);
    }

    public <T> OpenCmsClient requestIntegarlGoodsDetail(String goodsId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("goods/detail", params().put("goodsid", goodsId), clazz, subscriber);
    }

    /**
     * Answers the entity when the member may redeem the goods, else the error form with the
     * reason.
     */
    public <T> OpenCmsClient integarlGoodsCanExchange(String memberId, String goodsId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("goods/exchange", params().put("memberid", memberId).put("goodsid", goodsId), clazz, subscriber);
    }

    public <T> OpenCmsClient reqeustTiktokList(String siteId, String menuId, String contentId, int page, int currentIndex, Class<T> clazz, Subscriber<T> subscriber) {
        // Like sendReport, a non-null siteId replaces the area's siteid.
        return post("video/list", params().put("siteid", siteId).put("menuid", menuId).put("contentid", contentId)
                .put("page", page).put("index", currentIndex), clazz, subscriber);
    }

    /**
     * A special topic with its tags, and a page of the news of one tag (the first without one).
     */
    public <T> OpenCmsClient requestSpecialListData3(String contentId, String siteId, String tagId, int page, Class<T> clazz, Subscriber<T> subscriber) {
        // A null tagId is left out, which asks for the first tag.
        return post("special/list", params().put("contentid", contentId).put("siteid", siteId).put("tagid", tagId).put("page", page), clazz, subscriber);
    }

    public <T> OpenCmsClient addLiveComment(String liveId, String memberId, String replyId, String shareSiteId, String content, Class<T> clazz, Subscriber<T> subscriber) {
        return post("live/comment/add", params().put("liveid", liveId).put("memberid", memberId).put("replyid", replyId)
                .put("sharesiteid", shareSiteId).put("content", content), clazz, subscriber);
    }

    public <T> OpenCmsClient areaSiteInfo(Class<T> clazz, Subscriber<T> subscriber) {
        return post("area/list", params(), clazz, subscriber);
    }

    /**
     * The reports of a report menu, newest first.
     */
    public <T> OpenCmsClient requestBrokeList(String menuId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return post("report/list", params().put("menuid", menuId).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /**
     * A file of a sent report (its kind, name and contents in Base64).
     */
    public <T> OpenCmsClient uploadBrokeMedia(String contentId, String type, String name, String data, Class<T> clazz, Subscriber<T> subscriber) {
        // The Base64 data travels in the form body, so the request grows by about four bytes for
        // every three bytes of the file.
        return post("report/media", params().put("contentid", contentId).put("type", type).put("name", name).put("data", data), clazz, subscriber);
    }

    /**
     * The official accounts.
     */
    public <T> OpenCmsClient requestOAAccounts(Class<T> clazz, Subscriber<T> subscriber) {
        return post("oa/accounts", params(), clazz, subscriber);
    }

    /**
     * One article of an official account.
     */
    public <T> OpenCmsClient requestOAContent(String contentId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("oa/content", params().put("contentid", contentId), clazz, subscriber);
    }

    /**
     * A page of the comments of a live room.
     */
    public <T> OpenCmsClient requestLiveCommentList(String liveId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return post("live/comment/list", params().put("liveid", liveId).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /**
     * The goods sold in a live room.
     */
    public <T> OpenCmsClient requestLiveGoodsList(String liveId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("live/goods/list", params().put("liveid", liveId), clazz, subscriber);
    }

    /** The points mall: its modules with their goods, and the redeem statement. */
    public <T> OpenCmsClient requestIntegarlModules(Class<T> clazz, Subscriber<T> subscriber) {
        return post("goods/modules", params(), clazz, subscriber);
    }

    /** Redeems the goods for the member, to be sent to the name, phone and address given. */
    public <T> OpenCmsClient integarlGoodsOrder(String memberId, String goodsId, String name, String phone, String address, Class<T> clazz, Subscriber<T> subscriber) {
        return post("goods/order", params().put("memberid", memberId).put("goodsid", goodsId).put("name", name)
                .put("phone", phone).put("address", address), clazz, subscriber);
    }

    /** Confirms for the member the login that the QR code (of the code's kind) asks for. */
    public <T> OpenCmsClient qrCodeBindLogin(String memberId, int code, String qrCode, Class<T> clazz, Subscriber<T> subscriber) {
        // The code kind is sent as an int next to the scanned text.
        return post("qrcode/login", params().put("memberid", memberId).put("code", code).put("qrcode", qrCode), clazz, subscriber);
    }

    /**
     * Asks a department a question for the member.
     */
    public <T> OpenCmsClient addConsult(String memberId, int departmentId, String title, String content, Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/add", params().put("memberid", memberId).put("departmentid", departmentId).put("title", title)
                .put("content", content), clazz, subscriber);
    }

    /**
     * The member's own questions, newest first.
     */
    public <T> OpenCmsClient requestMyConsultList(String memberId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        // Order "1" is fixed here, so the member's list always comes newest first.
        return post("consult/list", params().put("memberid", memberId).put("order", "1").put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /**
     * The departments ranked by "satisfaction" or by "reply" rate.
     */
    public <T> OpenCmsClient requestConsultRank(String rankType, Class<T> clazz, Subscriber<T> subscriber) {
        return post("consult/rank", params().put("type", rankType), clazz, subscriber);
    }

    /**
     * A page of the news of a content list (of the given site, else of the area's), or of all
     * lists when only a keyword is given; a keyword keeps the items whose title holds it.
     */
    public <T> OpenCmsClient requestNewsList(String contentId, String siteId, String keyword, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        // A null siteId keeps the area's siteid. A null contentId is left out, which asks for all
        // lists when only a keyword is given.
        return post("content/list", params().put("contentid", contentId).put("siteid", siteId).put("keyword", keyword)
                .put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /**
     * A page of the comments of an item, each with its replies.
     */
    public <T> OpenCmsClient requestCommentList(long contentId, int page, int pageSize, Class<T> clazz, Subscriber<T> subscriber) {
        return post("comment/list", params().put("contentid", contentId).put("page", page).put("pagesize", pageSize), clazz, subscriber);
    }

    /**
     * The modules of a menu (the home page's for the home menu), in their order.
     */
    public <T> OpenCmsClient requestMenuModules(int menuId, Class<T> clazz, Subscriber<T> subscriber) {
        return post("menu/modules", params().put("menuid", menuId), clazz, subscriber);
    }

    /**
     * The newest app version: its number, the oldest one still allowed, what is new and where to
     * download it.
     */
    public <T> OpenCmsClient requestUpdateApp(Class<T> clazz, Subscriber<T> subscriber) {
        return post("app/update", params(), clazz, subscriber);
    }
}
