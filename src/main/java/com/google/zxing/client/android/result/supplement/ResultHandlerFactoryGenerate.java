/*
 * Maps a decoded barcode Result to the ResultHandler that suits its content. makeResultHandler
 * first has ResultParser classify the raw result into a ParsedResult, then switches on its type to
 * pick a handler class. The product, ISBN and fallback text handlers also receive the raw Result,
 * while the others work from the parsed form alone.
 */
package com.google.zxing.client.android.result.supplement;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.android.result.AddressBookResultHandler;
import com.google.zxing.client.android.result.CalendarResultHandler;
import com.google.zxing.client.android.result.EmailAddressResultHandler;
import com.google.zxing.client.android.result.GeoResultHandler;
import com.google.zxing.client.android.result.ISBNResultHandler;
import com.google.zxing.client.android.result.ProductResultHandler;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.SMSResultHandler;
import com.google.zxing.client.android.result.TelResultHandler;
import com.google.zxing.client.android.result.TextResultHandler;
import com.google.zxing.client.android.result.URIResultHandler;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * Manufactures {@link ResultHandler}s based on the type of a barcode scan.
 */
public final class ResultHandlerFactoryGenerate {

    /**
     * Private so the class is used only through its static method.
     */
    private ResultHandlerFactoryGenerate() {
    }


    public static ResultHandler makeResultHandler(Activity activity, Result rawResult) {
        ParsedResult result = parseResult(rawResult);
        ResultHandler resultHandler;
        // Any type without its own case, such as plain text, falls to default and gets a
        // TextResultHandler; resultHandler is assigned on every branch, so a non-null handler
        // comes back whenever parsing succeeds.
        switch (result.getType()) {
            case ADDRESSBOOK:
                resultHandler = new AddressBookResultHandler(activity, result);
                break;
            case EMAIL_ADDRESS:
                resultHandler = new EmailAddressResultHandler(activity, result);
                break;
            case PRODUCT:
                // Product and ISBN handlers get rawResult alongside the parsed form, so the
                // original scan data stays available to them.
                resultHandler = new ProductResultHandler(activity, result, rawResult);
                break;
            case URI:
                resultHandler = new URIResultHandler(activity, result);
                break;
            case GEO:
                resultHandler = new GeoResultHandler(activity, result);
                break;
            case TEL:
                resultHandler = new TelResultHandler(activity, result);
                break;
            case SMS:
                resultHandler = new SMSResultHandler(activity, result);
                break;
            case CALENDAR:
                resultHandler = new CalendarResultHandler(activity, result);
                break;
            case ISBN:
                resultHandler = new ISBNResultHandler(activity, result, rawResult);
                break;
            default:
                resultHandler = new TextResultHandler(activity, result, rawResult);
                break;
        }
        return resultHandler;
    }

    private static ParsedResult parseResult(Result rawResult) {
        // Delegates to ResultParser, which chooses the parsed form from the raw result's contents.
        return ResultParser.parseResult(rawResult);
    }

}
