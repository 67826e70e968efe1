/*
 * Lets fragments load data: the request runs on the IO scheduler, and its result or a toast of its
 * error comes back on the activity's main executor.
 */
package anta.base

import android.app.Fragment
import android.widget.Toast
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class BaseFragment : Fragment() {

    fun <T : Any> load(request: () -> Single<T>, onResult: (T) -> Unit) {
        val context = activity
        // defer also runs the request lambda itself, and so the building of the Single, on the IO
        // thread.
        Single.defer(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(context.mainExecutor))
            .subscribe(onResult) { Toast.makeText(context, "Failed: ${it.message}", Toast.LENGTH_SHORT).show() }
    }
}
