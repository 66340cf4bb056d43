package viewmodel

import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.base.BaseViewModel2

/**
 * State of the web page screen: the url it loads or the HTML it shows, as WebPageActivity set them.
 */
class WebViewModel : BaseViewModel2() {
    val url = MutableLiveData<String?>()
    val htmlData = MutableLiveData<String?>()
}
