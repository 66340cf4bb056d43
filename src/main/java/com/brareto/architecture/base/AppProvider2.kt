/*
 * Exposes the LibApplication instance, throwing with an explanatory message if it has not been
 * set.
 */
package com.brareto.architecture.base

import java.util.Objects

val app: LibApplication
    get() = Objects.requireNonNull<LibApplication>(
        LibApplication.getInstance(),
        "BaseApplication is not initialize，please use BaseApplication in manifests"
    )
