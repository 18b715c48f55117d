// Stand-in for Play services' onSuccessTask listener (R8 name b1.m_2): target gets the continuation's outcome.
package b1;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

public class m_2 implements Consumer<i_2> {
    private final Executor executor;
    private final Function<Object, i_2> continuation;
    private final p_2 target;

    public m_2(Executor executor, Function<Object, i_2> continuation, p_2 target) {
        this.executor = executor;
        this.continuation = continuation;
        this.target = target;
    }

    @Override
    public void accept(i_2 task) {
        if (!task.f()) {
            target.setException(task.c());
            return;
        }
        executor.execute(() -> continuation.apply(task.d()).g(next -> {
            if (next.f()) {
                target.setResult(next.d());
            } else {
                target.setException(next.c());
            }
        }));
    }
}
