/*
 * Declares an empty subclass of AndroidX FileProvider with no behavior of its own.
 */
package com.brareto.photosprite.mirror

import androidx.core.content.FileProvider

class IPhotoProvider : FileProvider()
