// Stand-in for the KXB bundle SDK's platform type (which container a bundle is for).
package com.kwai.kxb

enum class PlatformType {
    KDS_REACT,
    KDS_VUE
}
