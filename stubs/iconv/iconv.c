/* Stand-in for the libiconv.so that zbar's Android build ships; the app only calls
 * System.loadLibrary("iconv"). On this host glibc already provides iconv_open/iconv/iconv_close,
 * so this library adds nothing of its own: it exists only to be found and loaded. */
#include <iconv.h>
