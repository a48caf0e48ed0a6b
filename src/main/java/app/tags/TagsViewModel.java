package app.tags;

import b.o.MutableData;
import b.o.ViewModelBase;

import com.itsanubhav.libdroid.model.response.TagResponse;
import com.itsanubhav.libdroid.repo.TagRepository;

/**
 * Holds the tag request results and the shared tag repository.
 */
public class TagsViewModel extends ViewModelBase {
    /**
     * Starts empty and is replaced with the repository's result on each page load.
     */
    public MutableData<TagResponse> tagsLiveData;
    public TagRepository repository;

    public TagsViewModel() {
        tagsLiveData = new MutableData<>();
        repository = TagRepository.getInstance();
    }
}
