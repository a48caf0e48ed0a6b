/*
 * Keeps the tag repository and the latest request's live data. tagsLiveData starts as an empty
 * MutableLiveData, so the first loadTags can detach observers from it.
 */
package app.tags;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.itsanubhav.libdroid.model.response.TagResponse;
import com.itsanubhav.libdroid.repo.TagRepository;

public class TagsViewModel extends ViewModel {
    public MutableLiveData<TagResponse> tagsLiveData;
    public TagRepository repository;

    public TagsViewModel() {
        tagsLiveData = new MutableLiveData<>();
        repository = TagRepository.getInstance();
    }
}
