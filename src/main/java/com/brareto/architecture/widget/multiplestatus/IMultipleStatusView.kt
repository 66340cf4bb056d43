/*
 * Declares the statuses MultipleStatusLayout shows one view for at a time.
 */
package com.brareto.architecture.widget.multiplestatus

/**
 * Description:Content Layout 的接口。
 */
interface IMultipleStatusView {
    enum class Status {
        Init, Loading, Empty, Error, Content
    }
}
