/*
 * A view model that adds nothing to BaseViewModel.
 */
package com.brareto.photosprite.main.vm

import com.brareto.photosprite.common.ui.BaseViewModel

class EmptyTaskViewModel : BaseViewModel() {
}
