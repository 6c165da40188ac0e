/*
 * Validates an object by running a registered list of annotation checker classes against it and
 * merging their result items into one CheckResult. The constructor registers nine built-in checker
 * classes, and callers can add or remove classes later; every access to the list is synchronized.
 * Each check call creates fresh checker instances through their public no-argument constructors.
 * The overall result succeeds only when every item succeeds.
 */
package com.jalnoza.common.check;

import com.jalnoza.common.check.checker.AnnotationChecker;
import com.jalnoza.common.check.checker.AssertBooleanChecker;
import com.jalnoza.common.check.checker.FutureChecker;
import com.jalnoza.common.check.checker.LengthChecker;
import com.jalnoza.common.check.checker.NotBlankChecker;
import com.jalnoza.common.check.checker.NotNullChecker;
import com.jalnoza.common.check.checker.PastChecker;
import com.jalnoza.common.check.checker.PatternChecker;
import com.jalnoza.common.check.checker.RangeChecker;
import com.jalnoza.common.check.checker.TypeChecker;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * simple checker
 * 
 */
public class SimpleChecker extends Checker {

	/**
	 * Holds classes, not instances; registration order is the order in which checks run, and
	 * AddAnnotationChecker keeps duplicates out.
	 */
	private List<Class<? extends AnnotationChecker>> annotationCheckerList = new ArrayList<>();

	/**
	 * add AnnotationChecker.
	 */
	public synchronized boolean AddAnnotationChecker(Class<? extends AnnotationChecker> annotationChecker) {
		if (annotationChecker == null)
			throw new NullPointerException("annotationChecker");
		// A class that is already registered returns false and is not added twice.
		if (annotationCheckerList.contains(annotationChecker))
			return false;
		annotationCheckerList.add(annotationChecker);
		return true;
	}

	/**
	 * remove AnnotationChecker.
	 */
	public synchronized boolean RemoveAnnotationChecker(Class<? extends AnnotationChecker> annotationChecker) {
		if (annotationChecker == null) {
			throw new NullPointerException("annotationChecker");
		}
		if (annotationCheckerList.contains(annotationChecker)) {
			annotationCheckerList.remove(annotationChecker);
			return true;
		}
		return false;
	}

	/**
	 * exists AnnotationChecker.
	 */
	public synchronized boolean ExistsAnnotationChecker(Class<? extends AnnotationChecker> annotationChecker) {
		// A null argument returns false here instead of throwing, since AddAnnotationChecker never
		// stores null.
		return annotationCheckerList.contains(annotationChecker);
	}

	public SimpleChecker() {
		// add AnnotationChecker
		AddAnnotationChecker(AssertBooleanChecker.class);
		AddAnnotationChecker(FutureChecker.class);
		AddAnnotationChecker(LengthChecker.class);

		AddAnnotationChecker(NotBlankChecker.class);
		AddAnnotationChecker(NotNullChecker.class);

		AddAnnotationChecker(PastChecker.class);
		AddAnnotationChecker(PatternChecker.class);

		AddAnnotationChecker(RangeChecker.class);
		AddAnnotationChecker(TypeChecker.class);

	}

	@Override
	public synchronized CheckResult check(Object object) throws Exception {
		List<CheckResult.CheckResultItem> checkResultItemList = new ArrayList<CheckResult.CheckResultItem>();
		for (Class<? extends AnnotationChecker> annotationChecker : annotationCheckerList) {
			// A new instance is built per class on every call, so checkers keep no state between
			// checks; any failure while creating or running a checker propagates out of check.
			AnnotationChecker checker = createAnnotationCheckerInstance(annotationChecker);
			checkResultItemList.addAll(checker.check(object));
		}

		// allMatch is true for an empty stream, so an object that yields no items counts as a
		// success.
		boolean success = checkResultItemList.stream().allMatch(u -> u.isSuccess());
		return new CheckResult(success,
				checkResultItemList.toArray(new CheckResult.CheckResultItem[checkResultItemList.size()]));
	}

	/**
	 * create AnnotationChecker instance
	 */
	protected AnnotationChecker createAnnotationCheckerInstance(Class<? extends AnnotationChecker> checkClass)
			throws Exception {
		// getConstructor finds only a public no-argument constructor; a class without one fails
		// with NoSuchMethodException.
		Constructor<? extends AnnotationChecker> constructor = checkClass.getConstructor();
		return constructor.newInstance();

	}
}
