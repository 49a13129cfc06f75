-- The lectures table that Update_lectures lists, adds to and updates, in the column order its
-- row click reads.
CREATE TABLE IF NOT EXISTS lectures (
    lect_id          text PRIMARY KEY,
    course_id        text,
    sec_id           text,
    lect_date        date,
    lect_time        time,
    lect_hall        text,
    lect_title       text,
    lect_description text
);
