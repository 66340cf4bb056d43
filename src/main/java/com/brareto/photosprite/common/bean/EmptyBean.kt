package com.brareto.photosprite.common.bean

/**
 * Memberless class whose instances compare by identity, because it defines no equals.
 */
class EmptyBean
