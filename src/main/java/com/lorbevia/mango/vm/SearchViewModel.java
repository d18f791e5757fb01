/*
 * Wraps the two anchor-search endpoints of AnchorService. Each method sends its paging, plus a
 * keyword for search, wrapped in a BaseParam, and returns the LiveData from
 * RetrofitLiveDataClient.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.param.SearchParam;
import com.lorbevia.mango.data.http.service.AnchorService;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

public class SearchViewModel extends ViewModel {
    public LiveData<ApiResult<List<Anchor>>> getRecommendAnchors(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        // Paging only, with no keyword, so this is the list shown before the user types a search.
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchSearchRecommendAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<Anchor>>> searchAnchors(int page, int pageSize, String kw) {
        SearchParam param = new SearchParam(page, pageSize, kw);
        // kw is passed through untouched. Trimming and empty checks are not done here.
        return RetrofitLiveDataClient.createService(AnchorService.class).searchAnchors(new BaseParam<>(param));
    }
}
