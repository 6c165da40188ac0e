/*
 * Checks that SimpleChecker judges each annotated field and method of an object with the checker
 * registered for that annotation. It checks the messages of failing items, that null values are
 * reported only by NotNull, and that checkers can be removed and added. A caller-defined @Even
 * rule is used for the last part.
 */
package com.jalnoza.common.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.AssertBoolean;
import com.jalnoza.common.check.annotation.Future;
import com.jalnoza.common.check.annotation.Length;
import com.jalnoza.common.check.annotation.NotBlank;
import com.jalnoza.common.check.annotation.NotNull;
import com.jalnoza.common.check.annotation.Past;
import com.jalnoza.common.check.annotation.Pattern;
import com.jalnoza.common.check.annotation.Range;
import com.jalnoza.common.check.annotation.Type;
import com.jalnoza.common.check.checker.AnnotationChecker;
import com.jalnoza.common.check.checker.NotNullChecker;

public class SimpleCheckerTest {

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Even {
	}

	/**
	 * A caller's own rule: an Integer must be even.
	 */
	public static class EvenChecker extends AnnotationChecker {
		@Override
		protected Class<? extends Annotation> getAnnotationClass() {
			return Even.class;
		}

		/**
		 * Any value that is not an Integer fails, as does an odd Integer. A passing item carries a
		 * null message.
		 */
		@Override
		protected CheckResultItem checkData(Object value, Annotation annotation) {
			boolean even = value instanceof Integer && (Integer) value % 2 == 0;
			return new CheckResultItem(value, annotation, even, even ? null : "odd");
		}
	}

	/**
	 * Holds values that pass, each on the edge of its rule.
	 */
	public static class Bean {
		@AssertBoolean(value = true, message = "not active")
		public Boolean active = true;
		@Future
		public Date expires = new Date(System.currentTimeMillis() + 60000);
		@Past
		public Date born = new Date(System.currentTimeMillis() - 60000);
		@Length(min = 2, max = 5)
		public String name = "ab";
		@NotBlank
		public String title = "t";
		@NotNull(message = "id missing")
		public Object id = 1;
		@Pattern("[0-9]+")
		public String code = "12";
		@Range(min = 0, max = 10)
		public Double score = 9.99;
		@Type(Number.class)
		public Object amount = 5L;
		@Even
		public Integer count = 2;
		/**
		 * The tags field has no annotation of its own. It is judged through the annotated tags()
		 * method below.
		 */
		public List<String> tags = Arrays.asList("a", "b");

		@Length(max = 3)
		public List<String> tags() {
			return tags;
		}
	}

	/**
	 * Sorting makes the comparison independent of the order in which the checker returns its
	 * items.
	 */
	private static List<String> failedMessages(CheckResult result) {
		List<String> messages = new ArrayList<>();
		for (CheckResultItem item : result.getItems()) {
			if (!item.isSuccess()) {
				messages.add(item.getMessage());
			}
		}
		Collections.sort(messages);
		return messages;
	}

	@Test
	public void checkJudgesEveryAnnotatedValue() throws Exception {
		Bean bean = new Bean();
		CheckResult result = new SimpleChecker().check(bean);
		assertTrue(result.isSuccess());
		assertEquals(10, result.getItems().length);
		assertEquals(Collections.emptyList(), failedMessages(result));

		bean.active = false;
		bean.expires = new Date(System.currentTimeMillis() - 1000);
		bean.born = new Date(System.currentTimeMillis() + 60000);
		// The test expects 5 characters to fail @Length max 5, although 2 passes min 2. In the
		// same way, 10.0 fails @Range max 10 and three tags fail max 3.
		bean.name = "abcde";
		bean.title = "";
		// "ab12" contains digits but is expected to fail, so the pattern has to cover the whole
		// string.
		bean.code = "ab12";
		bean.score = 10.0;
		// The String "5" is not a Number, so this gives "type error".
		bean.amount = "5";
		bean.tags = Arrays.asList("a", "b", "c");
		result = new SimpleChecker().check(bean);
		assertFalse(result.isSuccess());
		assertEquals(10, result.getItems().length);
		// There are 10 items and 9 failures: id is not null and so passes.
		assertEquals(Arrays.asList("date is not future", "date is not past", "length not in range",
				"length not in range", "not active", "not blank", "number is not in range", "pattern no match",
				"type error"), failedMessages(result));
	}

	@Test
	public void onlyNotNullReportsNullValues() throws Exception {
		Bean bean = new Bean();
		bean.active = null;
		bean.expires = null;
		bean.born = null;
		bean.name = null;
		bean.title = null;
		bean.id = null;
		bean.code = null;
		bean.score = null;
		bean.amount = null;
		bean.tags = null;
		CheckResult result = new SimpleChecker().check(bean);
		assertFalse(result.isSuccess());
		assertEquals(1, result.getItems().length);
		assertEquals(Collections.singletonList("id missing"), failedMessages(result));
	}

	@Test
	public void checkersCanBeRemovedAndAdded() throws Exception {
		SimpleChecker checker = new SimpleChecker();
		Bean bean = new Bean();
		bean.id = null;
		bean.count = 3;

		// Adding NotNullChecker returns false because it is registered by default. Once it is
		// removed, the null id passes.
		assertFalse(checker.AddAnnotationChecker(NotNullChecker.class));
		assertTrue(checker.RemoveAnnotationChecker(NotNullChecker.class));
		assertFalse(checker.ExistsAnnotationChecker(NotNullChecker.class));
		assertTrue(checker.check(bean).isSuccess());

		// After EvenChecker is added, count 3 gives "odd", the only failure.
		assertTrue(checker.AddAnnotationChecker(EvenChecker.class));
		assertTrue(checker.ExistsAnnotationChecker(EvenChecker.class));
		assertEquals(Collections.singletonList("odd"), failedMessages(checker.check(bean)));
	}
}
