/*
 * Builds the disclosure module's server requests as static helpers. Each method gets ReqParams for
 * a named server method from getReqParams, adds query parameters or a body, and sends it with
 * BaseApi.get or BaseApi.post. The caller's callback receives the raw String reply, which the
 * fragment parses with BaoLiaoPaser. The channel list first goes through JsonApi and builds a GET
 * request here only when JsonCallBack reports the JSON source unavailable. Paging state belongs to
 * the caller's Page, which is read but never changed here.
 */
package com.tj.baoliao.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

public class BaoLiaoApi extends BaseApi {


    public static void listDiscloseChannel(Callback.CommonCallback<String> callBack) {
        // The caller's callback is handed to JsonApi as well. When jsonAvailable reports true,
        // this method sends no further request itself.
        JsonApi.jsonApiData(new JsonApiBean(JsonAddress.listDiscloseChannel), callBack, new JsonCallBack() {

            @Override
            public void jsonAvailable(boolean available) {
                if(!available) {
                    ReqParams params = getReqParams("listDiscloseChannel");
                    setNodeCode(params);
                    BaseApi.get(params, callBack);
                }
            }
        });
    }



    /******************************我的爆料列表************************************/
    public static void getDiscloseListByUserId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listDiscloseMaterialByMemberId");
        setUserInfoId(params);
        // pageNo is read straight from getCurrentPage, so the caller must move the page before
        // calling.
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());

        // This list asks for commentSortType "1", while the public list and the detail request ask
        // for "2". All three ask for commentSize "3".
        params.addQueryStringParameter("commentSortType", "1");
        setNodeCode(params);
        params.addQueryStringParameter("commentSize", "3");

        BaseApi.get(params, callback);

    }

    /******************************爆料列表************************************/
    public static void listDiscloseMaterialByPublishAndmemberId(double longitude,double latitude ,int channelId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listDiscloseMaterialByPublishAndmemberId");
        // sortType goes as the int 1, while the comment parameters go as strings.
        params.addQueryStringParameter("sortType", 1);
        params.addQueryStringParameter("channelId", channelId);
        // Only positive values are sent, so the default 0.0 leaves the parameter out. Any negative
        // coordinate is left out too. For example, longitude 117.2 is sent as the string "117.2",
        // built by concatenation.
        if(longitude > 0){
            params.addQueryStringParameter("longitude", longitude+"");
        }
        if(latitude > 0){
            params.addQueryStringParameter("latitude", latitude+"");
        }
        // The page number and size come from the caller's Page unchanged. The fragment has already
        // called nextPage or setFirstPage before this point.
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        params.addQueryStringParameter("commentSortType", "2");
        params.addQueryStringParameter("commentSize", "3");
        BaseApi.get(params, callback);
    }

    /********************************爆料详情*************************************/
    public static void getDiscloseMaterialInfo(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getDiscloseMaterialInfo");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("commentSortType", "2");
        params.addQueryStringParameter("commentSize", "3");
        // The user id is set after the query parameters. The request goes out as a GET like the
        // others.
        setUserInfoId(params);
        BaseApi.get(params, callback);
    }

    /********************************发布的爆料和评论*************************************/
    public static void addDiscloseMaterial(String xml, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addDiscloseMaterial");
        setUserInfoId(params);
        setNodeCode(params);
        // The body is the caller's XML string, sent as-is with a text/xml Content-Type. User id
        // and node code travel as parameters alongside it.
        params.setHeader("Content-Type", "text/xml");
        params.setBodyContent(xml);
        BaseApi.post(params, callback);
    }

    /********************************删除爆料和评论*************************************/
    public static void delDiscloseMaterialByIds(int delId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("delDiscloseMaterialByIds");
        // A single id is sent under the plural name "ids".
        params.addQueryStringParameter("ids", delId);
        BaseApi.get(params, callback);
    }

    /*******************************评论列表**************************************/
    public static void listCommentByContentIdAndContentType(Page page, String contentType, String contentId, String sortType, String parentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listCommentByContentIdAndContentType");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("sortType", sortType);
        // parentId is passed through as given, along with contentType, contentId and sortType.
        // Paging comes from setPageParams rather than explicit pageNo and pageSize parameters.
        params.addQueryStringParameter("parentId", parentId);
        setUserInfoId(params);
        setPageParams(params, page);
        BaseApi.get(params, callback);
    }


    /*******************************评论回复列表**************************************/
    public static void listReplyListByParentId(Page page, String parentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listReplyListByParentId");
        // Replies are fetched by parent comment id alone, with paging again applied through
        // setPageParams.
        params.addQueryStringParameter("parentId", parentId);
        setPageParams(params, page);
        BaseApi.get(params, callback);
    }

}
