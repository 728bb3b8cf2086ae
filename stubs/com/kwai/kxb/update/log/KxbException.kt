// Stand-in for the KXB bundle SDK's update failure.
package com.kwai.kxb.update.log

class KxbException(message: String) : Exception(message)
