/*
 * Shows a web page given by the launching intent's "url" or "data" extra, titled by its optional
 * "title" extra. initData styles the status bar, binds WebViewModel and installs the page and
 * chrome clients. hideLoading then loads the content and copies the extras into the view model.
 * Page file uploads go through onShowFileChooser, which keeps the WebView's callback in
 * filePathCallback, asks for storage permission below Android 13 and opens a system chooser;
 * onActivityResult answers and clears that callback. Back presses walk the page history first.
 */
package com.brareto.photosprite.webview.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.brareto.architecture.extens.requestPermissions
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.webview.R
import com.brareto.photosprite.webview.databinding.WebviewActivityWebPageBinding
import com.brareto.utils_standard.util.ScreenUtils
import com.brareto.utils_standard.util.ToastUtils
import com.brareto.utils_standard.util.UriUtils
import viewmodel.WebViewModel
import webclient.WebPageViewClient
import java.io.File

class WebPageActivity : BaseActivity<WebviewActivityWebPageBinding>() {
    /**
     * Bound by the layout; hideLoading fills its url and htmlData.
     */
    private val viewModel by viewModels<WebViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.webview_activity_web_page
    }

    override fun initData() {
        ScreenUtils.setStatusBarColor(this, Color.TRANSPARENT)
        binding.vStatusBarSpace.setFullScreenHeight()
        attachBaseVMEvent(viewModel)
        binding.model = viewModel
        // Without a lifecycle owner the layout's LiveData bindings would not refresh when the view
        // model changes.
        binding.lifecycleOwner = this
        binding.webview.apply {
            // The url given to the page client is read once, here, before hideLoading assigns
            // viewModel.url.
            webViewClient = WebPageViewClient(
                this,
                this.context,
                viewModel.url.value
            )
            // The qualified name is needed because inside apply a bare webChromeClient would be
            // the WebView's own property.
            webChromeClient = this@WebPageActivity.webChromeClient
        }
        intent.getStringExtra("title")?.also {
            setTitle(it)
        }
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFileChooserResult(it)
        }
    }

    override fun hideLoading() {
        // If both extras are set, loadData runs after loadUrl; the view model gets both values,
        // null included.
        val url = intent.getStringExtra("url")
        val html = intent.getStringExtra("data")
        if (url != null) {
            binding.webview.loadUrl(url)
        }
        if (html != null) {
            binding.webview.loadData(html, null, null)
        }
        viewModel.htmlData.value = html
        viewModel.url.value = url
    }

    /**
     * Holds the WebView's upload callback from onShowFileChooser until a result answers it; null
     * means no request is pending.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Matched in onActivityResult to tell the chooser's result apart from other activity results.
     */
    private val fileChooserRequestCode = 10000

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        override fun onReceivedTitle(view: WebView, title: String) {
        }

        @SuppressLint("NewApi", "CheckResult")
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Cancel any chooser request that is still pending
            this@WebPageActivity.filePathCallback?.onReceiveValue(null)
            this@WebPageActivity.filePathCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)

            val acceptTypes = fileChooserParams.acceptTypes
            if (acceptTypes != null) {
                if (acceptTypes.isNotEmpty() && "" != acceptTypes[0]) {
                    intent.type = acceptTypes[0]
                } else {
                    intent.type = "*/*"
                }
            } else {
                intent.type = "*/*"
            }
            // Storage permissions are asked only below Android 13; from 13 on they are always
            // denied and picking content needs none, so nothing is asked and the map is empty.
            requestPermissions(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) else emptyArray()
            ) { map ->
                val allMatch = map.values.all { it }
                if (allMatch) {
                    startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        fileChooserRequestCode
                    )
                } else {
                    ToastUtils.showShort("未获得存储权限")
                    finish()
                }
            }
            // Returning true promises WebView that filePathCallback will be answered later, which
            // the result handlers do.
            return true
        }
    }

    /**
     * Passes the picked Uri, or null on cancel or missing data, to the pending callback, then
     * clears it so it is answered once.
     */
    private fun onFileChooserResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                filePathCallback?.onReceiveValue(arrayOf(uri))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null) {
                return
            }
            var uri: Uri? = null
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.data
            }
            if (uri == null) {
                filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
                return
            }
            // The content Uri from the chooser is turned into a file path; an empty path is
            // treated like a cancel.
            val uriPath = UriUtils.getFilePath(this, uri)
            if (TextUtils.isEmpty(uriPath)) {
                filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
                return
            }
            val fileUri = Uri.fromFile(File(uriPath))
            filePathCallback?.onReceiveValue(arrayOf(fileUri))
            filePathCallback = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Back first walks the page history; only with no earlier page does the default key
            // handling run.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
