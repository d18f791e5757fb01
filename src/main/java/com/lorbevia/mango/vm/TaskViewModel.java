/*
 * Wraps the task endpoints of TaskService: the task buttons, sharing and watch progress. Each
 * method sends an empty BaseParam or a WatchParam and returns the LiveData from
 * RetrofitLiveDataClient. The last two methods are aliases for getButton and share.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.WatchParam;
import com.lorbevia.mango.data.http.service.TaskService;
import com.lorbevia.mango.data.model.Button;
import com.lorbevia.mango.data.model.TaskWatch;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

public class TaskViewModel extends ViewModel {

    public LiveData<ApiResult<Button>> getButton() {
        return RetrofitLiveDataClient.createService(TaskService.class).fetchButton(new BaseParam<>());
    }

    public LiveData<ApiResult<Button>> getFirstChargeButton() {
        // Same Button type as getButton but a separate endpoint, so the two can return different
        // buttons.
        return RetrofitLiveDataClient.createService(TaskService.class).fetchFirstChargeButton(new BaseParam<>());
    }

    public LiveData<ApiResult> share() {
        return RetrofitLiveDataClient.createService(TaskService.class).share(new BaseParam<>());
    }

    public LiveData<ApiResult<TaskWatch>> watchTask(long time, long pos, int version, long rid, boolean logout) {
        // All five values go through unchecked in one WatchParam. The logout flag is sent with the
        // watch report rather than through a separate call.
        WatchParam param = new WatchParam(time, pos, version, rid, logout);
        return RetrofitLiveDataClient.createService(TaskService.class).watch(new BaseParam<>(param));
    }

    public LiveData<ApiResult<Button>> fetchTaskButton() {
        return getButton();
    }

    public LiveData<ApiResult> fetchTaskShare() {
        return share();
    }
}
