package ru.ralvodex.switips

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import ru.ralvodex.base.core.util.AppSchedulers

/** Schedulers that run each step at once on the calling thread, so that a reply is there when the call returns. */
object Immediately : AppSchedulers {
    override fun io() = Schedulers.trampoline()
    override fun computation() = Schedulers.trampoline()
    override fun mainThread() = Schedulers.trampoline()
}

/** The calls made on the recorders that [recorder] gives, in order: method name to arguments. */
class Calls : ArrayList<Pair<String, List<Any?>>>() {
    /** A [T] that only records its calls here; a call that hands back an action gets one that does nothing. */
    inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        add(m.name to args.orEmpty().toList())
        if (m.returnType == Function0::class.java) ({ }) else null
    } as T
}
