/*
 * Gets an upload token from the server for a file's name, uploads the file with that token, and
 * publishes the outcome on one shared LiveData. uploadForFragment and uploadForActivity start this
 * flow. They observe the token request under the given lifecycle owner and pass each token result
 * to uploadFile. uploadFile either hands the file and token to FileUploader or reports the token
 * failure at once. Observers of getUploadResult get S_OK with the uploaded uri as data,
 * F_NET_ERROR when the transfer fails, or the token's own code when no token was issued.
 */
package com.lorbevia.mango.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.FileUploadTokenParam;
import com.lorbevia.mango.data.http.service.FileUploadService;
import com.lorbevia.mango.data.model.FileUploadToken;
import com.lorbevia.mango.loader.FileUploader;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.util.Logger;

import java.io.File;

public class FileUploadViewModel extends ViewModel {

    /**
     * Every upload this view model starts reports here, so overlapping uploads arrive in
     * completion order. postValue lets any thread write it, but results posted before the main
     * thread runs collapse into the last one.
     */
    private MutableLiveData<ApiResult<String>> uploadResult = new MutableLiveData<>();

    public MutableLiveData<ApiResult<String>> getUploadResult() {
        return uploadResult;
    }

    /**
     * Read through the application instance so the view model holds no Context. Both failure paths
     * show this text instead of the server or uploader message.
     */
    private String getErrorMessage() {
        return MangoApplication.getInstance().getString(R.string.send_failed);
    }

    /**
     * Only returns the token request for the music endpoint; nothing here uploads a file with it.
     */
    public LiveData<ApiResult<FileUploadToken>> requestMusicUploadToken(String fileName) {
        FileUploadTokenParam param = new FileUploadTokenParam(fileName);
        FileUploadService service = RetrofitLiveDataClient.createService(FileUploadService.class);
        return service.fetchMusicUploadToken(new BaseParam<>(param));
    }

    public LiveData<ApiResult<FileUploadToken>> requestUploadToken(String fileName) {
        FileUploadTokenParam param = new FileUploadTokenParam(fileName);
        FileUploadService service = RetrofitLiveDataClient.createService(FileUploadService.class);
        return service.fetchUploadToken(new BaseParam<>(param));
    }

    private void uploadFile(File imageFile, ApiResult<FileUploadToken> tokenResult) {
        // One result object per call, filled by whichever branch or listener callback runs and
        // then posted.
        ApiResult<String> serverResult = ApiResult.empty();
        if (tokenResult.isSuccess()) {
            FileUploader.upload(tokenResult.getData(), imageFile, new FileUploader.OnFileUploadListener() {
                @Override
                public void onFailed(String message) {
                    Logger.logError("FileUploadViewModel", "upload failed:" + message);
                    serverResult.setCode(ResultCode.F_NET_ERROR);
                    serverResult.setMessage(getErrorMessage());
                    uploadResult.postValue(serverResult);
                }

                @Override
                public void onSucceed(String uri) {
                    Logger.logInfo("FileUploadViewModel", "upload succeed:" + uri);
                    serverResult.setCode(ResultCode.S_OK);
                    serverResult.setData(uri);
                    uploadResult.postValue(serverResult);
                }
            });
        } else {
            Logger.logError("FileUploadViewModel", "upload failed:" + tokenResult.getMessage());
            // Keeps the token request's code, so observers can tell a token failure from the
            // F_NET_ERROR of a failed transfer.
            serverResult.setCode(tokenResult.getCode());
            serverResult.setMessage(getErrorMessage());
            uploadResult.postValue(serverResult);
        }
    }

    public void uploadForFragment(Fragment fragment, File imageFile) {
        // Each call observes a new token LiveData bound to the fragment's lifecycle, so every
        // token result it delivers starts uploadFile for this file.
        requestUploadToken(imageFile.getName()).observe(fragment, tokenResult -> onFragmentTokenReceived(imageFile, tokenResult));
    }

    private void onFragmentTokenReceived(File imageFile, ApiResult<FileUploadToken> tokenResult) {
        uploadFile(imageFile, tokenResult);
    }

    public void uploadForActivity(FragmentActivity activity, File imageFile) {
        // Same flow as uploadForFragment, bound to the activity's lifecycle instead.
        requestUploadToken(imageFile.getName()).observe(activity, tokenResult -> onActivityTokenReceived(imageFile, tokenResult));
    }

    private void onActivityTokenReceived(File imageFile, ApiResult<FileUploadToken> tokenResult) {
        uploadFile(imageFile, tokenResult);
    }
}
