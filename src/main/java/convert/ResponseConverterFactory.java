package convert;

import retrofit2.Converter;

/**
 * Last in the converter chain, after the JSON converter that accepts every type, so it converts
 * nothing itself.
 */
public class ResponseConverterFactory extends Converter.Factory {
}
