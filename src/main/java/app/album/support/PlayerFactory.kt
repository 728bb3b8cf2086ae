/*
 * Declares creation of a player for a numeric type and a media query, with null allowed as the
 * result.
 */
package app.album.support

import albummedia.MediaQuery
import albumplayer.Player

interface PlayerFactory {
    fun createPlayer(type: Int, query: MediaQuery): Player?
}
