package com.lorbevia.mango.data.http.service;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.model.Sticky;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 置顶操作 API 接口
 */
public interface StickyService {

    /**
     * 获取我的置顶列表
     */
    @POST("/stick/getStickyNodes")
    LiveData<ApiResult<List<Sticky>>> fetchStickyList(@Body BaseParam header);

    /**
     * 设置置顶
     */
    @POST("/stick/setStickyNodes")
    LiveData<ApiResult> setSticky(@Body BaseParam header);

    /**
     * 删除置顶
     */
    @POST("/stick/removeStickyNodes")
    LiveData<ApiResult> removeSticky(@Body BaseParam header);

    /**
     * 设置置顶位置
     */
    @POST("/stick/changePos")
    LiveData<ApiResult> setStickyPosition(@Body BaseParam header);
}
