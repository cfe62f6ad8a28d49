// Stand-in for the QQ open SDK's UiError: the error of a failed QQ share.
package com.tencent.tauth;

public class UiError {
}
