package app.network;

import android.util.Pair;

import com.velbeno.retrofit.RetrofitConfig;

import security.SignatureUtils;

/**
 * Utility for token signature calculations.
 * Builds the token signature parameter pair.
 */
public final class TokenSignatureHelper {

    @Deprecated
    public static Pair buildTokenSigPair(
            RetrofitConfig.Signature decorator,
            String token,
            String payload
    ) {
        // Token and payload are joined with no separator, so their order changes the signature.
        String signature = SignatureUtils.sign(token + payload);
        return new Pair("__NStokensig", signature);
    }
}
