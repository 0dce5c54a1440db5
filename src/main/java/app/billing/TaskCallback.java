package app.billing;

/**
 * Both callbacks do nothing for every kind; kind is only stored.
 */
public final class TaskCallback extends g4.i_2 {
	public final int kind;
	public TaskCallback(int result) {
		super();
		this.kind = result;
	}

	@Override
	public final void a(Object task) {
		switch (kind) {
			case 0:
				break;
		}
	}

	@Override
	public final void b(Object task) {
		switch (kind) {
			case 0:
				break;
		}
	}
}
