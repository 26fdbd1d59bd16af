package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.core.lib.http.ApiClient;
import com.core.lib.http.model.response.GetUserAccountResponse;

import java.io.IOException;

/**
 * Reads the user's account from the server. Status 2 carries the GetUserAccountResponse, 3 means the
 * server answered an error and 4 that it could not be reached.
 */
public class PayViewModel extends ViewModel {
    private final MutableLiveData<ActivityResult> userAccountData = new MutableLiveData<>();

    public void fetchUserAccount() {
        new Thread(() -> {
            try {
                GetUserAccountResponse response = ApiClient.get("/user/account", GetUserAccountResponse.class);
                userAccountData.postValue(new ActivityResult(response != null ? 2 : 3, response));
            } catch (IOException e) {
                userAccountData.postValue(new ActivityResult(4, null));
            }
        }).start();
    }

    public LiveData<ActivityResult> getUserAccountData() {
        return userAccountData;
    }
}
