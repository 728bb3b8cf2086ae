package loginhelper

import com.velbeno.login.util.MobileBindChecker
import io.reactivex.functions.Predicate
import loginresponse.BindCheckResult

/** Drops a failed check that brings no title to prompt with; the checker keeps its previous result then. */
class BindResultFilter(private val checker: MobileBindChecker) : Predicate<BindCheckResult> {
    override fun test(result: BindCheckResult): Boolean = result.mPass || !result.mTitle.isNullOrEmpty()
}
